package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;

public class Database_Resumes extends Database{

    // Getter's

    public ArrayList<Table_Data> getSafcoBrotacionResume(final long _id_data){
        try (SQLiteDatabase database = this.getReadableDatabase();
            Cursor c = database.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data, null, null, null, null
            )) {
            if (c.moveToFirst()) {
                ArrayList<Table_Data> dataList = new ArrayList<>();

                // Create data for details headers
                final Cursor header = database.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id", null);

                // Get campaign and worker name
                final String campaignName = getCampanaName(c.getString(1), database);
                final String workerName = getWorkerName(c.getInt(2), database);
                if (header.moveToFirst())
                    do {
                        Table_Data table = new Table_Data();
                        final String loteName = HasSector(database) ? getLoteName(header.getString(1), database) : header.getString(1);
                        final String[] samples = header.getString(2).split(",");
                        final String[] headerColumnTitles = {"N\u00b0 Muestra"};

                        // Fill all headers
                        table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table.getmValuesRows().put("Campa\u00f1a", new Table_Data.Object_Data() {{
                            setTitle(campaignName);
                            setId_data(campaignName);
                        }});
                        table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(loteName);
                            setId_data(loteName);
                        }});
                        for (int i = 0; i < samples.length; i++) {
                            final int finalI = i;
                            table.getmValuesRows().put(headerColumnTitles[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(samples[finalI]));
                                setId_data(String.valueOf(samples[finalI]));
                            }});
                        }

                        final int[] observations = {56, 57, 58, 59, 142};
                        final Cursor detailsC = database.rawQuery(getQueryBuilder(header.getString(0), observations), null);
                        if (detailsC.moveToFirst()) {
                            final String[] columnTitles = {"Hilera", "Planta", "Yemas brotadas", "Yemas no brotadas", "Total yemas"};
                            int value;
                            for(int i = 0; i < columnTitles.length; i++) {
                                value = detailsC.getInt(i);
                                // Missing bud counts are derived from the other two columns
                                if (value == 0 && i >= 2 && i <= 4) {
                                    if (detailsC.getString(2) == null && detailsC.getString(3) == null && (i == 2 || i == 3))
                                        value = 0;
                                    else {
                                        switch (i) {
                                            case 2:
                                                if (detailsC.getString(2) == null)
                                                    value = detailsC.getInt(4) - detailsC.getInt(3);
                                                else if (detailsC.getString(3) != null) {
                                                    if (detailsC.getInt(3) > 0)
                                                        value = detailsC.getInt(4) - detailsC.getInt(3);
                                                    else
                                                        value = 0;
                                                }
                                                break;
                                            case 3:
                                                if (detailsC.getString(3) == null)
                                                    value = detailsC.getInt(4) - detailsC.getInt(2);
                                                else if (detailsC.getString(2) != null) {
                                                    if (detailsC.getInt(2) > 0)
                                                        value = detailsC.getInt(4) - detailsC.getInt(2);
                                                    else
                                                        value = 0;
                                                }
                                                break;
                                            case 4:
                                                value = detailsC.getInt(2) + detailsC.getInt(3);
                                                break;
                                        }
                                    }
                                    value = value < 0 ? 0 : value;
                                }
                                final int finalValue = value;
                                table.getmValuesRows().put(columnTitles[i], new Table_Data.Object_Data(){{ setTitle(String.valueOf(finalValue)); setId_data(String.valueOf(finalValue));}});
                            }
                        }
                        detailsC.close();
                        dataList.add(table);
                    } while (header.moveToNext());
                header.close();
                return dataList;
            } else
                return null;

        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    public ArrayList<Table_Data> getSafcoTotalBroteResume(final long _id_data, int firstItemId, int middleItemId, int lastItemId){
        try (SQLiteDatabase database = this.getReadableDatabase();
            Cursor c = database.query(
                TABLES.HEADER.getTable_name(),
                new String[]{"fecha", "id_campana", "worker_id"},
                "id=" + _id_data, null, null, null, null
            )) {
            if (c.moveToFirst()) {
                ArrayList<Table_Data> dataList = new ArrayList<>();

                // Create data for details headers
                final Cursor header = database.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id", null);

                // Get campaign and worker name
                final String campaignName = getCampanaName(c.getString(1), database);
                final String workerName = getWorkerName(c.getInt(2), database);
                if (header.moveToFirst())
                    do {
                        Table_Data table = new Table_Data();
                        final String loteName = HasSector(database) ? getLoteName(header.getString(1), database) : header.getString(1);
                        final int sample = header.getInt(2);
                        final String[] headerColumnTitles = {"N\u00b0 Muestra"};

                        // Fill all headers
                        table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table.getmValuesRows().put("Campa\u00f1a", new Table_Data.Object_Data() {{
                            setTitle(campaignName);
                            setId_data(campaignName);
                        }});
                        table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(loteName);
                            setId_data(loteName);
                        }});
                        table.getmValuesRows().put(headerColumnTitles[0], new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(sample));
                            setId_data(String.valueOf(sample));
                        }});

                        final Cursor detailsC = database.rawQuery("SELECT d1.valor, d2.valor, d3.valor FROM " +
                                TABLES.DETAILS.getTable_name() + " d1  JOIN " +
                                TABLES.DETAILS.getTable_name() + " d2 ON d1.id_detail_header = d2.id_detail_header JOIN " +
                                TABLES.DETAILS.getTable_name() + " d3 ON d1.id_detail_header = d3.id_detail_header "+
                                "WHERE d1.id_detail_header = " + header.getString(0) + " AND d1.id_item=" + firstItemId + " AND d2.id_item=" + middleItemId + " AND d3.id_item=" + lastItemId,
                                null
                        );
                        if (detailsC.moveToFirst()) {
                            table.getmValuesRows().put("N\u00b0 Hilera", new Table_Data.Object_Data(){{ setTitle(String.valueOf(detailsC.getInt(0))); setId_data(String.valueOf(detailsC.getInt(0)));}});
                            table.getmValuesRows().put("N\u00b0 Planta", new Table_Data.Object_Data(){{ setTitle(String.valueOf(detailsC.getInt(1))); setId_data(String.valueOf(detailsC.getInt(1)));}});
                            table.getmValuesRows().put("Total yemas", new Table_Data.Object_Data(){{ setTitle(String.valueOf(detailsC.getInt(2))); setId_data(String.valueOf(detailsC.getInt(2)));}});
                        }
                        detailsC.close();
                        dataList.add(table);
                    } while (header.moveToNext());
                header.close();
                return dataList;
            } else
                return null;

        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    public ArrayList<Table_Data> getSafcoCosechaResume(final long _id_data){
        try (SQLiteDatabase database = this.getReadableDatabase();
            Cursor c = database.query(
                TABLES.HEADER.getTable_name(),
                new String[]{"fecha", "id_campana", "worker_id"},
                "id=" + _id_data, null, null, null, null
            );) {
            if (c.moveToFirst()) {
                ArrayList<Table_Data> dataList = new ArrayList<>();

                // Create data for details headers
                final Cursor header = database.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, key_combination", null);

                // Get campaign and worker name
                final String campaignName = getCampanaName(c.getString(1), database);
                final String workerName = getWorkerName(c.getInt(2), database);
                if (header.moveToFirst())
                    do {
                        Table_Data table = new Table_Data();
                        final String loteName = HasSector(database) ? getLoteName(header.getString(1), database) : header.getString(1);
                        final String[] samples = header.getString(2).split(",");
                        final String[] headerColumnTitles = {"N\u00b0 Supervisor", "N\u00b0 Reporte", "N\u00b0 Jaba"};

                        // Fill all headers
                        table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table.getmValuesRows().put("Campa\u00f1a", new Table_Data.Object_Data() {{
                            setTitle(campaignName);
                            setId_data(campaignName);
                        }});
                        table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(loteName);
                            setId_data(loteName);
                        }});
                        for (int i = 0; i < samples.length; i++) {
                            final int finalI = i;
                            table.getmValuesRows().put(headerColumnTitles[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(samples[finalI]));
                                setId_data(String.valueOf(samples[finalI]));
                            }});
                        }
                        final int[] observations = {
                                286, 287, 288, 289, 290, 291, 292, 293, 294, 295,
                                296, 297, 298, 299, 300, 301, 302, 303, 304, 305,
                                306, 307, 308, 309, 310, 311, 312, 313, 314, 315,
                                316, 317, 318, 319, 320, 321, 322, 323, 324, 325,
                                326, 327, 329, 330, 331
                        };
                        final Cursor detailsC = database.rawQuery(getQueryBuilder(header.getString(0), observations), null);
                        if (detailsC.moveToFirst()) {
                            final String[] columnTitles = {
                                    "Supervisor", "C\u00f3d. trabajador", "Tiene vale de cosecha", "N\u00b0 Rac./jaba", "N\u00b0 Pampanos",
                                    "Botrytis Cinerea/Penicillium", "Pudrici\u00f3n \u00e1cida", "Presencia de larvas (Drosophila, etc)",
                                    "Presencia de excreta de ave", "Bayas reventadas", "Presencia de ara\u00f1ita roja",
                                    "Presencia de pseudococidos (chanchito blanco)", "N\u00b0 Rac. con polvo/tierra", "N\u00b0 Rac. con ara\u00f1a/tela de ara\u00f1a",
                                    "N\u00b0 Rac. con restos vegetales", "N\u00b0 Rac. con raquis le\u00f1oso", "N\u00b0 Rac. con ped\u00fanculo muy largo/corto",
                                    "N\u00b0 Rac. con bayas manchadas, residuos de PQ", "N\u00b0 Rac. con da\u00f1o por lepidopteros/coleopteros",
                                    "N\u00b0 Rac con bayas manchadas por zumo", "N\u00b0 Rac. con da\u00f1o por rasp\u00f3n", "N\u00b0 Rac. con da\u00f1o por ave/roedor",
                                    "N\u00b0 Rac. con bayas quemadas por aplic. qu\u00edmica, da\u00f1o mec\u00e1nico", "N\u00b0 Rac. mojados por lluvia", "N\u00b0 Rac. con golpe de sol",
                                    "N\u00b0 Rac. con aureola verde", "N\u00b0 Rac. sin color uniforme", "N\u00b0 Rac. con pedicelos expuestos",
                                    "N\u00b0 Rac. apretados", "N\u00b0 Rac. sin calibrar", "N\u00b0 Rac. paludos",
                                    "N\u00b0 Rac. con Russet", "N\u00b0 Rac. brillosos", "N\u00b0 Rac. con da\u00f1o mec\u00e1nico (operador)",
                                    "N\u00b0 Rac. con partidura de baya", "N\u00b0 Rac. con media luna", "N\u00b0 Rac. con bayas acuosas/blandas",
                                    "N\u00b0 Rac. con palo negro", "N\u00b0 Rac. con bayas halo cristalino", "N\u00b0 Rac. con fumagina o maleza",
                                    "N\u00b0 Rac. con presencia de oidium", "N\u00b0 Rac. sobremaduros", "Peso de bayas del desgrane",
                                    "Peso prom. de jaba neto", "Tipo jaba"
                            };
                            for(int i = 0; i < columnTitles.length; i++) {
                                final String value = detailsC.getString(i) == null ? "0.0" : detailsC.getString(i);
                                table.getmValuesRows().put(columnTitles[i], new Table_Data.Object_Data() {{
                                    setTitle(value);
                                    setId_data(value);
                                }});
                            }
                        }
                        detailsC.close();
                        dataList.add(table);
                    } while (header.moveToNext());
                header.close();
                return dataList;
            } else
                return null;

        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }
}
