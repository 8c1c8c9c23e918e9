package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;

public class Database_Resumes extends Database {

    public ArrayList<Table_Data> getSafcoCargPotencialesResume(long _id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=" + _id_data, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                ArrayList<Table_Data> dataArrayList = new ArrayList<>();
                String query = "SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id";
                Cursor details = database.rawQuery(query, null);

                String nombre_campana = getCampanaName(cursor.getString(1),database);
                String worker_name = getWorkerName(cursor.getInt(2),database);

                if (details.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();
                        String lote_name = (HasSector(database)) ? getLoteName(details.getString(1), database) : details.getString(1);
                        String[] combination_array = details.getString(2).split(",");
                        String[] numbers = new String[]{"N° Muestra", "N° Cargador"};

                        data.getmValuesRows().put("Fecha",new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña",new Table_Data.Object_Data() {
                            {
                                setTitle(nombre_campana);
                                setId_data(nombre_campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador",new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote",new Table_Data.Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        for (int i = 0; i < combination_array.length; i++) {
                            int finalI = i;
                            data.getmValuesRows().put(numbers[i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(combination_array[finalI]));
                                    setId_data(String.valueOf(combination_array[finalI]));
                                }
                            });
                        }

                        int[] array_details = new int[]{52,53,54,55,91,136,94,95};

                        Cursor details_second = database.rawQuery(getQueryBuilder(details.getString(0), array_details), null);
                        if (details_second.moveToFirst()) {
                            String[] headers = {"N° Hilera",
                                    "N° Planta",
                                    "Diametro cargador",
                                    "Estado cargador",
                                    "N° Pitones/Planta",
                                    "Pauta menor A",
                                    "N° Cargador/Planta",
                                    "Ubicación cargador"
                            };

                            for (int i = 0; i < array_details.length; i++) {
                                String value = (details_second.getString(i) == null) ? "0.0" : details_second.getString(i);
                                data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(value);
                                        setId_data(value);
                                    }
                                });
                            }
                        }
                        details_second.close();
                        dataArrayList.add(data);
                    } while (details.moveToNext());
                }
                details.close();
                return dataArrayList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<Table_Data> getSafcoPodaFormacionResume(long _id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=" + _id_data, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                ArrayList<Table_Data> dataArrayList = new ArrayList<>();
                String query = "SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id";
                Cursor details = database.rawQuery(query, null);

                String nombre_campana = getCampanaName(cursor.getString(1),database);
                String worker_name = getWorkerName(cursor.getInt(2),database);

                if (details.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();
                        String lote_name = (HasSector(database)) ? getLoteName(details.getString(1), database) : details.getString(1);
                        String[] combination_array = details.getString(2).split(",");
                        String[] numbers = new String[]{"N° Sup", "N° Eval", "N° Muestra", "N° Brazo"};

                        data.getmValuesRows().put("Fecha",new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña",new Table_Data.Object_Data() {
                            {
                                setTitle(nombre_campana);
                                setId_data(nombre_campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador",new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote",new Table_Data.Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        for (int i = 0; i < combination_array.length; i++) {
                            int finalI = i;
                            data.getmValuesRows().put(numbers[i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(combination_array[finalI]));
                                    setId_data(String.valueOf(combination_array[finalI]));
                                }
                            });
                        }

                        int[] array_details = new int[]{89, 60, 61, 62,63,64,137,138,70,71,72,73,74,75,76,77,78,96};

                        Cursor details_second = database.rawQuery(getQueryBuilder(details.getString(0), array_details), null);
                        if (details_second.moveToFirst()) {
                            String[] headers = {"Supervisor",
                                    "N° Hilera",
                                    "N° Planta",
                                    "Código podador",
                                    "N° Yemas/brazo",
                                    "Estado brazo",
                                    "N° Pitón/Planta",
                                    "N° Yemas/Pitón/Planta",
                                    "No deja retroceso",
                                    "Corta después de pauta",
                                    "Corta antes de pauta",
                                    "Excedente de cargadores",
                                    "Faltante de cargadores",
                                    "Corta cerca a la yema",
                                    "Exceso de pitones",
                                    "Faltante de pitones",
                                    "No Cumple con la limpieza",
                                    "Pauta"
                            };

                            for (int i = 0; i < array_details.length; i++) {
                                String value = (details_second.getString(i) == null) ? "0.0" : details_second.getString(i);
                                data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(value);
                                        setId_data(value);
                                    }
                                });
                            }
                        }
                        details_second.close();
                        dataArrayList.add(data);
                    } while (details.moveToNext());
                }
                details.close();
                return dataArrayList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<Table_Data> getSafcoPodaProductivaResume(long _id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=" + _id_data, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                ArrayList<Table_Data> dataArrayList = new ArrayList<>();
                String query = "SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id";
                Cursor details = database.rawQuery(query, null);

                String nombre_campana = getCampanaName(cursor.getString(1),database);
                String worker_name = getWorkerName(cursor.getInt(2),database);

                if (details.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();
                        String lote_name = (HasSector(database)) ? getLoteName(details.getString(1), database) : details.getString(1);
                        String[] combination_array = details.getString(2).split(",");
                        String[] numbers = new String[]{"N° Sup", "N° Eval", "N° Muestra", "N° Cargador"};

                        data.getmValuesRows().put("Fecha",new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña",new Table_Data.Object_Data() {
                            {
                                setTitle(nombre_campana);
                                setId_data(nombre_campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador",new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote",new Table_Data.Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        for (int i = 0; i < combination_array.length; i++) {
                            int finalI = i;
                            data.getmValuesRows().put(numbers[i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(combination_array[finalI]));
                                    setId_data(String.valueOf(combination_array[finalI]));
                                }
                            });
                        }

                        int[] array_details = new int[]{90, 65, 66, 67,68,69,80,81,82,83,84,
                                                            85,86,87,88, 92,93, 97};

                        Cursor details_second = database.rawQuery(getQueryBuilder(details.getString(0), array_details), null);
                        if (details_second.moveToFirst()) {
                            String[] headers = {"Supervisor",
                                    "N° Hilera",
                                    "N° Planta",
                                    "Código podador",
                                    "N° yemas/cargador",
                                    "Estado cargador",
                                    "No deja retroceso",
                                    "Corta después de pauta",
                                    "Corta antes de pauta",
                                    "Excedente de cargadores",
                                    "Faltante de cargadores",
                                    "Corta cerca a la yema",
                                    "Exceso de pitones",
                                    "Faltantes de pitones",
                                    "No cumple con la limpieza",
                                    "N° Pitones/Planta",
                                    "N° Yemas/pitón/planta",
                                    "Pauta"
                            };

                            for (int i = 0; i < array_details.length; i++) {
                                String value = (details_second.getString(i) == null) ? "0.0" : details_second.getString(i);
                                data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(value);
                                        setId_data(value);
                                    }
                                });
                            }
                        }
                        details_second.close();
                        dataArrayList.add(data);
                    } while (details.moveToNext());
                }
                details.close();
                return dataArrayList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
