package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Database_Resumes extends Database {

    // MALEZA RESUME -----------------------------------------------------------------------------
    public ArrayList<Table_Data> get_maleza_resume(long id_data, int itemSelectedId, int malezaId, int gramideaId) {
        ArrayList<Table_Data> listData = null;
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana","worker_id"},
                     "id=" + id_data,
                     null,
                     null,
                     null,
                     null)) {
            String query;

            if (cursor.moveToFirst()) {
                listData = new ArrayList<>();
                Cursor mCursorLote = db.rawQuery("SELECT cod_lote FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + id_data + " GROUP BY cod_lote ORDER BY cod_lote", null);
                final String campana_name = getCampanaName(cursor.getString(1),db);
                final String worker_name = getWorkerName(cursor.getInt(2),db);

                if (mCursorLote.moveToFirst()){
                    do {
                        Cursor mCursorMuestra = db.rawQuery("SELECT id FROM "
                                + TABLES.DETAIL_HEADERS.getTable_name()
                                + " WHERE id_eval = " + id_data + " AND cod_lote = ? ORDER BY cod_lote, id",
                                new String[]{String.valueOf(mCursorLote.getString(0))});
                        if (mCursorMuestra.moveToFirst()){
                            Table_Data object = new Table_Data();
                            final double party_porcent_maleza;
                            final double party_porcent_gramidea;
                            final String lot = mCursorLote.getString(0);
                            object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){{
                                this.setTitle(cursor.getString(0));
                                this.setId_data(cursor.getString(0));
                                this.setmExtraData(id_data);
                            }});
                            object.getmValuesRows().put("Campaña",new Table_Data.Object_Data(){{
                                this.setTitle(campana_name);
                                this.setId_data(campana_name);
                            }});
                            object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){{
                                this.setTitle(worker_name);
                                this.setId_data(worker_name);
                            }});
                            object.getmValuesRows().put("Lote",new Table_Data.Object_Data(){{
                                this.setTitle(lot);
                                this.setId_data(lot);
                            }});
                            object.getmValuesRows().put("Caporal",new Table_Data.Object_Data(){{
                                this.setTitle("-Total-");
                                this.setId_data("-Total-");
                            }});
                            final double nro_muestra;
                            final double total_maleza;
                            final double total_gramidea;
                            double cont_malezas = 0;
                            double cont_gramideas = 0;
                            double cont_muestras = 0;
                            do {
                                // fixed item ids: maleza first, gramidea second
                                int [] idItemArray = {1563, 1564};
                                Cursor mCursorItemHead = db.rawQuery(getQueryBuilder(mCursorMuestra.getString(0),idItemArray), null);
                                if (mCursorItemHead.moveToFirst()){
                                    for (int i = 0; i < idItemArray.length; i++) {
                                        final String data = mCursorItemHead.getString(i);
                                        switch (i) {
                                            case 0:// Si en malezas
                                                if (data.equals("X")) {
                                                    cont_malezas += 1;
                                                }
                                                break;

                                            case 1:// gramidea
                                                if (data.equals("X")) {
                                                    cont_gramideas += 1;
                                                }
                                                break;
                                        }
                                    }
                                }
                                mCursorItemHead.close();
                                cont_muestras += 1;
                            } while (mCursorMuestra.moveToNext());
                            double porcent_malezas = Math.abs((cont_malezas / cont_muestras) * 100 - 100);
                            double porcent_gramideas = ((cont_gramideas / cont_muestras) * 100) - 100;
                            final String resultado_malezas;
                            final String resultado_gramideas;
                            porcent_gramideas = Math.abs(porcent_gramideas);
                            party_porcent_maleza = porcent_malezas;
                            party_porcent_gramidea = porcent_gramideas;
                            resultado_malezas = porcent_malezas >= 90 ? "CUMPLE" : "HALLAZGO";
                            resultado_gramideas = porcent_gramideas >= 90 ? "CUMPLE" : "HALLAZGO";
                            final DecimalFormat format = new DecimalFormat("0.00");
                            nro_muestra = cont_muestras;
                            object.getmValuesRows().put("N° Muestras",new Table_Data.Object_Data(){{
                                this.setTitle(String.valueOf(nro_muestra));
                                this.setId_data(String.valueOf(nro_muestra));
                            }});
                            total_maleza = cont_malezas;
                            object.getmValuesRows().put("Maleza",new Table_Data.Object_Data(){{
                                this.setTitle(String.valueOf(total_maleza));
                                this.setId_data(String.valueOf(total_maleza));
                            }});
                            total_gramidea = cont_gramideas;
                            object.getmValuesRows().put("Gramidea",new Table_Data.Object_Data(){{
                                this.setTitle(String.valueOf(total_gramidea));
                                this.setId_data(String.valueOf(total_gramidea));
                            }});
                            object.getmValuesRows().put("% Cumpl. Maleza",new Table_Data.Object_Data(){{
                                this.setTitle(format.format(party_porcent_maleza));
                                this.setId_data(format.format(party_porcent_maleza));
                            }});
                            object.getmValuesRows().put("Estado maleza",new Table_Data.Object_Data(){{
                                this.setTitle(resultado_malezas);
                                this.setId_data(resultado_malezas);
                            }});
                            object.getmValuesRows().put("% Cumpl. Gramidea",new Table_Data.Object_Data(){{
                                this.setTitle(format.format(party_porcent_gramidea));
                                this.setId_data(format.format(party_porcent_gramidea));
                            }});
                            object.getmValuesRows().put("Estado gramidea",new Table_Data.Object_Data(){{
                                this.setTitle(resultado_gramideas);
                                this.setId_data(resultado_gramideas);
                            }});
                            listData.add(object);
                        }
                        mCursorMuestra.close();
                    } while (mCursorLote.moveToNext());
                    mCursorLote.close();
                }

                ArrayList<ElementDataList> objectList = transformJsonToList(getJsonData(db,itemSelectedId));
                query = "SELECT cod_lote, valor, COUNT(id) AS total FROM "
                        + TABLES.DETAILS.getTable_name() + " d JOIN "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = "
                        + itemSelectedId + " GROUP BY dh.cod_lote, valor";
                Cursor mCursorLoteCaporales = db.rawQuery(query, null);
                if (mCursorLoteCaporales.moveToFirst()) {
                    do {
                        Table_Data object = new Table_Data();
                        final String lot = mCursorLoteCaporales.getString(0);
                        final String caporal;
                        String detailItemValId = mCursorLoteCaporales.getString(1);
                        final int party_nro_muestra;
                        if (objectList != null){
                            String objectDataTitle = "";
                            for (int i = 0; i < objectList.size(); i++) {
                                if (String.valueOf(objectList.get(i).getId()).equals(detailItemValId)) {
                                    objectDataTitle = String.valueOf(objectList.get(i).getValue());
                                    break;
                                }
                            }
                            caporal = objectDataTitle;
                        }else{
                            caporal = detailItemValId;
                        }
                        object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){{
                            this.setTitle(cursor.getString(0));
                            this.setId_data(cursor.getString(0));
                            this.setmExtraData(id_data);
                        }});
                        object.getmValuesRows().put("Campaña",new Table_Data.Object_Data(){{
                            this.setTitle(campana_name);
                            this.setId_data(campana_name);
                        }});
                        object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){{
                            this.setTitle(worker_name);
                            this.setId_data(worker_name);
                        }});
                        object.getmValuesRows().put("Lote",new Table_Data.Object_Data(){{
                            this.setTitle(lot);
                            this.setId_data(lot);
                        }});
                        object.getmValuesRows().put("Caporal",new Table_Data.Object_Data(){{
                            this.setTitle(caporal);
                            this.setId_data(caporal);
                        }});
                        party_nro_muestra = mCursorLoteCaporales.getInt(2);
                        object.getmValuesRows().put("N° Muestras",new Table_Data.Object_Data(){{
                            this.setTitle(String.valueOf(party_nro_muestra));
                            this.setId_data(String.valueOf(party_nro_muestra));
                        }});
                        query = "SELECT id_detail_header FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = "
                                + itemSelectedId + " AND cod_lote = ? AND valor = ?";
                        Cursor mCursorLoteCaporalesId = db.rawQuery(query,
                                new String[]{String.valueOf(lot), String.valueOf(detailItemValId)});
                        int cont;
                        int cont_malezas = 0;
                        int cont_gramideas = 0;
                        if (mCursorLoteCaporalesId.moveToFirst()){
                            do{
                                cont = 0;
                                Cursor idDetailHead = db.query(
                                        TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item="+malezaId+" AND id_detail_header="+mCursorLoteCaporalesId.getInt(0),
                                        null,
                                        null,
                                        null,
                                        null);
                                if (idDetailHead.moveToFirst()){
                                    if (idDetailHead.getString(0).equals("X")){
                                        cont++;
                                    }
                                }
                                idDetailHead.close();
                                if (cont > 0){
                                    cont_malezas++;
                                }
                            }while (mCursorLoteCaporalesId.moveToNext());
                        }
                        if (mCursorLoteCaporalesId.moveToFirst()){
                            do{
                                cont = 0;
                                Cursor idDetailHead = db.query(
                                        TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item="+gramideaId+" AND id_detail_header="+mCursorLoteCaporalesId.getInt(0),
                                        null,
                                        null,
                                        null,
                                        null);
                                if (idDetailHead.moveToFirst()){
                                    if (idDetailHead.getString(0).equals("X")){
                                        cont++;
                                    }
                                }
                                idDetailHead.close();
                                if (cont > 0){
                                    cont_gramideas++;
                                }
                            }while (mCursorLoteCaporalesId.moveToNext());
                        }
                        double party_porcent_malezas = Math.abs((Double.valueOf(cont_malezas)/Double.valueOf(party_nro_muestra)) * 100 - 100);
                        double party_porcent_gramideas = Math.abs(((Double.valueOf(cont_gramideas)/Double.valueOf(party_nro_muestra)) * 100) - 100);
                        final int party_total_maleza = cont_malezas;
                        object.getmValuesRows().put("Maleza",new Table_Data.Object_Data(){{
                            this.setTitle(String.valueOf(party_total_maleza));
                            this.setId_data(String.valueOf(party_total_maleza));
                        }});
                        final int party_total_gramidea = cont_gramideas;
                        object.getmValuesRows().put("Gramidea",new Table_Data.Object_Data(){{
                            this.setTitle(String.valueOf(party_total_gramidea));
                            this.setId_data(String.valueOf(party_total_gramidea));
                        }});
                        String estado_porcent_maleza = party_porcent_malezas >= 90 ? "CUMPLE" : "HALLAZGO";
                        String estado_porcent_gramideas = party_porcent_gramideas >= 90 ? "CUMPLE" : "HALLAZGO";
                        final DecimalFormat format = new DecimalFormat("0.00");
                        final double party_porcent_maleza = party_porcent_malezas;
                        object.getmValuesRows().put("% Cumpl. Maleza",new Table_Data.Object_Data(){{
                            this.setTitle(format.format(party_porcent_maleza));
                            this.setId_data(format.format(party_porcent_maleza));
                        }});
                        object.getmValuesRows().put("Estado maleza",new Table_Data.Object_Data(){{
                            this.setTitle(estado_porcent_maleza);
                            this.setId_data(estado_porcent_maleza);
                        }});
                        final double party_porcent_gramidea = party_porcent_gramideas;
                        object.getmValuesRows().put("% Cumpl. Gramidea",new Table_Data.Object_Data(){{
                            this.setTitle(format.format(party_porcent_gramidea));
                            this.setId_data(format.format(party_porcent_gramidea));
                        }});
                        object.getmValuesRows().put("Estado gramidea",new Table_Data.Object_Data(){{
                            this.setTitle(estado_porcent_gramideas);
                            this.setId_data(estado_porcent_gramideas);
                        }});
                        listData.add(object);
                    } while (mCursorLoteCaporales.moveToNext());
                }
                mCursorLoteCaporales.close();
            }
            return listData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
