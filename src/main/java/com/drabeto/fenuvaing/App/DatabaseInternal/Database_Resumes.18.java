package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Database_Resumes extends Database {

    /**
     * Obtiene el resumen de evaluación de poda en formación
     *
     * @param _id_data Id de la evaluación
     * @return Datos del resumen
     * */
    public ArrayList<Table_Data> getSafcoPodaFormacionEnsayoResume(long _id_data){
        try(SQLiteDatabase database = this.getReadableDatabase()) {
            try(Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id="+_id_data, null, null, null,null)){
                if(header.moveToFirst()){
                    ArrayList<Table_Data> Info = new ArrayList<>();
                    String Campana, Cod_operario;
                    Cursor detail_header = database.rawQuery("SELECT id, cod_lote, key_combination FROM "+TABLES.DETAIL_HEADERS.getTable_name()+ " WHERE id_eval = "+_id_data+ " ORDER BY cod_lote, id",null);
                    Campana = getCampanaName(header.getString(1),database);
                    Cod_operario = getWorkerName(header.getInt(2),database);
                        if(detail_header.moveToFirst()){
                            do {
                                Table_Data table_data = new Table_Data();

                                String cod_lote;
                                if(HasSector(database))
                                    cod_lote = getLoteName(detail_header.getString(1), database);
                                else
                                    cod_lote = detail_header.getString(1);

                                String[] rows = detail_header.getString(2).split(",");
                                String[] headers = new String[]{"N° Sup","N° Eval","N° Muestra", "N° Brazo"};

                                table_data.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                                    {
                                        setTitle(header.getString(0));
                                        setId_data(header.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                });
                                table_data.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Campana);
                                        setId_data(Campana);
                                    }
                                });
                                table_data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Cod_operario);
                                        setId_data(Cod_operario);
                                    }
                                });
                                table_data.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                                    {
                                        setTitle(cod_lote);
                                        setId_data(cod_lote);
                                    }
                                });

                                for (int i = 0; i < rows.length; i++) {
                                    int finalI = i;
                                    table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data(){
                                        {
                                            setTitle(String.valueOf(rows[finalI]));
                                            setId_data(String.valueOf(rows[finalI]));
                                        }
                                    });
                                }
                                // Obtenemos la información de los detalles de la planta

                                int[] data = {112, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 113};

                                Cursor data_x_planta = database.rawQuery(getQueryBuilder(detail_header.getString(0), data), null);
                                if(data_x_planta.moveToFirst()){
                                    headers = new String[]{"Supervisor","N° Hilera","N° Planta", "Código podador", "N° yemas/brazo", "Estado brazo", "No deja retroceso", "Corta después de pauta", "Corta antes de pauta", "Excedente de cargadores", "Faltante de cargadores", "Corta cerca a la yema", "Exceso de pitones", "Faltante de pitones","Cumple con la limpieza", "Pauta"};

                                    for (int i = 0; i < data.length; i++) {

                                        String value = data_x_planta.getString(i) == null ? "0.0" : data_x_planta.getString(i);
                                        table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                            {
                                                setTitle(value);
                                                setId_data(value);
                                            }
                                        });
                                    }
                                }
                                data_x_planta.close();
                                Info.add(table_data);
                            }while (detail_header.moveToNext());
                        }
                    detail_header.close();
                    return Info;
                }

            }catch (Exception e){e.printStackTrace();}
        }catch (Exception e){e.printStackTrace();}
        return null;
    }

    /**
     * Obtiene el resumen de la evaluación de poda productiva
     *
     * @param _id_data Id de la evaluación
     * @return Datos del resumen
     * */
    public ArrayList<Table_Data> getSafcoPodaProductivaEnsayoResume(long _id_data){
        try(SQLiteDatabase database = this.getReadableDatabase()) {
            try(Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id="+_id_data, null, null, null,null)){
                if(header.moveToFirst()){
                    ArrayList<Table_Data> Info = new ArrayList<>();
                    String Campana, Cod_operario;
                    Cursor detail_header = database.rawQuery("SELECT id, cod_lote, key_combination FROM "+TABLES.DETAIL_HEADERS.getTable_name()+ " WHERE id_eval = "+_id_data+ " ORDER BY cod_lote, id",null);
                        Campana = getCampanaName(header.getString(1),database);
                        Cod_operario = getWorkerName(header.getInt(2),database);
                        if(detail_header.moveToFirst()){
                            do {
                                Table_Data table_data = new Table_Data();

                                String cod_lote;
                                if(HasSector(database))
                                    cod_lote = getLoteName(detail_header.getString(1), database);
                                else
                                    cod_lote = detail_header.getString(1);

                                String[] rows = detail_header.getString(2).split(",");
                                String[] headers = new String[]{"N° Sup","N° Eval","N° Muestra", "N° Cargador"};
                                table_data.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                                    {
                                        setTitle(header.getString(0));
                                        setId_data(header.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                });
                                table_data.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Campana);
                                        setId_data(Campana);
                                    }
                                });
                                table_data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Cod_operario);
                                        setId_data(Cod_operario);
                                    }
                                });
                                table_data.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                                    {
                                        setTitle(cod_lote);
                                        setId_data(cod_lote);
                                    }
                                });

                                for (int i = 0; i < rows.length; i++) {
                                    int finalI = i;
                                    table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data(){
                                        {
                                            setTitle(String.valueOf(rows[finalI]));
                                            setId_data(String.valueOf(rows[finalI]));
                                        }
                                    });
                                }
                                // Obtenemos la información de los detalles de la planta

                                int[] data = {128, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 129, 130, 134, 135, 131};

                                Cursor data_x_planta = database.rawQuery(getQueryBuilder(detail_header.getString(0), data), null);
                                if(data_x_planta.moveToFirst()){
                                    headers = new String[]{"Supervisor","N° Hilera","N° Planta", "Código podador", "N° yemas", "Estado cargador", "No deja retroceso", "Corta después de pauta", "Corta antes de pauta", "Excedente de cargadores", "Faltante de cargadores", "Corta cerca a la yema", "Exceso de pitones", "Faltantes de pitones", "Cumple con la limpieza", "N° Pitones/Planta", "N° Yemas/pitón/planta", "N° pitones/corona", "N° yemas/pitones/corona", "Pauta"};

                                    for (int i = 0; i < data.length; i++) {
                                        String value = data_x_planta.getString(i) == null ? "0.0" : data_x_planta.getString(i);
                                        table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                            {
                                                setTitle(value);
                                                setId_data(value);
                                            }
                                        });
                                    }
                                }
                                data_x_planta.close();

                                Info.add(table_data);
                            }while (detail_header.moveToNext());
                        }
                    detail_header.close();
                    return Info;
                }

            }catch (Exception e){e.printStackTrace();}
        }catch (Exception e){e.printStackTrace();}
        return null;
    }

    /**
     * Resumen de evaluación de diámetro de bayas
     *
     * @param _id_data Id de la evaluación
     * @return Datos del resumen
     * */
    public ArrayList<Table_Data> getSafcoDiametroBayasResume(long _id_data){
        try(SQLiteDatabase database = this.getReadableDatabase()) {
            try(Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id="+_id_data, null, null, null,null)){
                if(header.moveToFirst()){
                    ArrayList<Table_Data> Info = new ArrayList<>();
                    String Campana, Cod_operario;
                    Cursor detail_header = database.rawQuery("SELECT id, cod_lote, key_combination FROM "+TABLES.DETAIL_HEADERS.getTable_name()+ " WHERE id_eval = "+_id_data+ " ORDER BY cod_lote, id",null);
                        Campana = getCampanaName(header.getString(1),database);
                        Cod_operario = getWorkerName(header.getInt(2),database);
                        if(detail_header.moveToFirst()){
                            String prev_lote = "";
                            double total_bayas_lote = 1;
                            do {
                                // Total de bayas del lote, recalculado al cambiar de lote
                                if(!prev_lote.equals(detail_header.getString(1))){
                                    prev_lote = detail_header.getString(1);
                                    int[] data = {144};
                                    Cursor data_aggregate = database.rawQuery(getQueryAggregateFunctionBuilder(String.valueOf(_id_data), detail_header.getString(1), "SUM", data), null);
                                    if(data_aggregate.moveToFirst())
                                        total_bayas_lote = data_aggregate.getDouble(0);
                                    data_aggregate.close();
                                }
                                Table_Data table_data = new Table_Data();

                                String cod_lote;
                                if(HasSector(database))
                                    cod_lote = getLoteName(detail_header.getString(1), database);
                                else
                                    cod_lote = detail_header.getString(1);

                                String[] rows = detail_header.getString(2).split(",");
                                String[] headers = new String[]{"N° Muestra"};
                                table_data.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                                    {
                                        setTitle(header.getString(0));
                                        setId_data(header.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                });
                                table_data.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Campana);
                                        setId_data(Campana);
                                    }
                                });
                                table_data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Cod_operario);
                                        setId_data(Cod_operario);
                                    }
                                });
                                table_data.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                                    {
                                        setTitle(cod_lote);
                                        setId_data(cod_lote);
                                    }
                                });

                                for (int i = 0; i < rows.length; i++) {
                                    int finalI = i;
                                    table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data(){
                                        {
                                            setTitle(String.valueOf(rows[finalI]));
                                            setId_data(String.valueOf(rows[finalI]));
                                        }
                                    });
                                }
                                // Obtenemos la información de los detalles de la planta
                                DecimalFormat df = new DecimalFormat("0.00");

                                int[] data = {143, 144};

                                Cursor data_x_planta = database.rawQuery(getQueryBuilder(detail_header.getString(0), data), null);
                                if(data_x_planta.moveToFirst()){
                                    headers = new String[]{"Diámetro (dx)","Total bayas", "Dx * Tx", "% Bayas"};
                                    for (int i = 0; i < headers.length; i++) {
                                        Double value = 0.0;
                                        if(i == 0 || i == 1)
                                            value = data_x_planta.getDouble(i);
                                        else if(i == 2)
                                            value = data_x_planta.getDouble(0)*data_x_planta.getDouble(1);
                                        else if(i == 3)
                                            value = data_x_planta.getDouble(1)*100.0/total_bayas_lote;
                                        Double finalValue = value;
                                        table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data(){
                                            {
                                                setTitle(df.format(finalValue));
                                                setId_data(df.format(finalValue));
                                            }
                                        });
                                    }
                                }
                                data_x_planta.close();

                                Info.add(table_data);
                            }while (detail_header.moveToNext());
                        }
                    detail_header.close();
                    return Info;
                }

            }catch (Exception e){e.printStackTrace();}
        }catch (Exception e){e.printStackTrace();}
        return null;
    }
}
