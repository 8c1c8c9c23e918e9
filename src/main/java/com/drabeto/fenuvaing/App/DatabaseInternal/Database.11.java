package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.drabeto.fenuvaing.App.Models.DataModels.PhotoFile;
import com.drabeto.fenuvaing.App.Models.DataModels.Products;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Database extends SQLiteOpenHelper {

    public String[] getColumnsForCartilla(SQLiteDatabase db, int id_cartilla){

        try (Cursor cursor = db.query(
                TABLES.CARTILLAS_COLUMNS.getTable_name()
                , new String[]{"description"}
                , "id_cartilla=" + id_cartilla
                , null
                , null
                , null
                , null)){

            String[] columns = null;
            int index = 0;
            if(cursor.moveToFirst()){

                columns = new String[cursor.getCount()];

                do{

                    columns[index] = cursor.getString(0);

                    index++;

                }while(cursor.moveToNext());
            }
            return columns;
        }

    }

    public int getColumnsSizeForCartillaValues(SQLiteDatabase db,int id_cartilla){
        try(Cursor cursor = db.query(
                TABLES.CARTILLAS_COLUMNS.getTable_name()
                , new String[]{"description"}
                , "id_cartilla=" + id_cartilla + " AND description NOT LIKE 'id_%'"
                , null
                , null
                , null
                , null)
        ){
            return cursor.getCount();
        }
    }

    private String getTarget_table(SQLiteDatabase db,long id_header){

        try (Cursor cursor = db.query(
                TABLES.HEADER.getTable_name()
                , new String[]{"target_table"}
                ,  "id=" + id_header
                , null
                , null
                , null
                , null)){

            String targetTable = null;

            if(cursor.moveToFirst()){

                targetTable = cursor.getString(0);

            }

            return targetTable;
        }

    }

    public void setEvalationsAsSent(long id_ev){
        try(SQLiteDatabase dz = this.getWritableDatabase()){
            ContentValues data =  new ContentValues();
            data.put("sent",1);

            dz.update(TABLES.DETAIL_HEADERS.getTable_name(),data, "id_eval=" +id_ev,null);
        }
    }

    public int NumberAfterExtraColumns(SQLiteDatabase db, int id_dh, Object[][] data, int i, int j){

        try(Cursor cursor = db.query(
                TABLES.EXTRA_INFO.getTable_name()
                , new String[]{"valor"}
                ,  "id_dh=" + id_dh
                , null
                , null
                , null
                , null)){

            int indexer = 1;

            if(cursor.moveToFirst()){

                do{

                    data[i][j+indexer] = cursor.getString(0);
                    indexer++;

                }while(cursor.moveToNext());

                return cursor.getCount();

            }else{

                return 0;

            }

        }catch (Exception ex){
            ex.printStackTrace();
            return 0;
        }

    }

    public ArrayList<File> getPicturesTaken(long idEval){

        SQLiteDatabase db = this.getReadableDatabase();

        try(Cursor cursor = db.query(
                TABLES.DETAIL_HEADERS.getTable_name()
                , new String[]{"photo"}
                ,  "id_eval=" + idEval + " AND sent=0 AND photo IS NOT NULL"
                , null
                , null
                , null
                , null)){

            ArrayList<File> photoList = null;
            File f;

            if(cursor.moveToFirst()){

                photoList = new ArrayList<>();

                do{
                    f = new File(cursor.getString(0));

                    if(f.exists())
                        photoList.add(f);

                }while(cursor.moveToNext());

            }

            return photoList;

        }


    }

    public ArrayList<PhotoFile> getPicturesFromHeader(long id_eval){
        PhotoFile pickedFile;
        byte[] bytes;

        SQLiteDatabase db = this.getReadableDatabase();

        try(Cursor cursor = db.query(
                TABLES.DETAIL_HEADERS.getTable_name()
                , new String[]{"photo"}
                ,  "id_eval=" + id_eval + " AND photo_sent = 0 AND photo IS NOT NULL"
                , null
                , null
                , null
                , null
                , null)){



            ArrayList<PhotoFile> photosRequired = null;

            if(cursor.moveToFirst()){

                    photosRequired = new ArrayList<>();

                    do{

                        pickedFile = new PhotoFile();

                        bytes = Files.readAllBytes(new File(cursor.getString(0)).toPath());

                        pickedFile.setFileName(cursor.getString(0).substring(cursor.getString(0).lastIndexOf("/")+1));
                        pickedFile.setSource(bytes);

                        photosRequired.add(pickedFile);

                    }while (cursor.moveToNext());

            }

            return photosRequired;

        }catch (IOException e) {
            e.printStackTrace();
            return null;
        }


    }

    public ArrayList<PhotoFile> getPicturesFromHeaderAndElement(long id_eval,ArrayList<Integer> ids_item, String pathToSource){


        try(SQLiteDatabase db = this.getReadableDatabase()){
            ArrayList<PhotoFile> photosRequired = null;
            byte[] bytes;
            int[] ids;
            try(Cursor cursor = db.query(
                    TABLES.HEADER.getTable_name()
                    , new String[]{ "fecha", "id_campana", "worker_id"}
                    ,  "id=" + id_eval
                    , null
                    , null
                    , null
                    , null)){

                if(cursor.moveToFirst()){

                    photosRequired = new ArrayList<>();
                    Cursor cd = db.rawQuery("SELECT id FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + id_eval
                    + " ORDER BY cod_lote, id",null);

                    if(cd.moveToFirst()) {
                        do {
                            ids = new int[ids_item.size()];
                            for (int i = 0; i < ids_item.size(); i++)
                                ids[i] = ids_item.get(i);

                            try (Cursor cdI = db.rawQuery(Database_Resumes.getQueryBuilderPhotos(cd.getString(0), ids), null)) {
                                if (cdI.moveToFirst()) {

                                    // one column per requested item, holding the relative photo path or null
                                    for (int i = 0; i < ids.length; i++) {


                                        if (cdI.getString(i) != null) {

                                            PhotoFile pickedFileItem = new PhotoFile();


                                            bytes = Files.readAllBytes(new File(pathToSource + cdI.getString(i)).toPath());

                                            pickedFileItem.setFileName(cdI.getString(i).substring(cdI.getString(i).lastIndexOf("/") + 1));

                                            pickedFileItem.setSource(bytes);

                                            photosRequired.add(pickedFileItem);

                                        }
                                    }
                                }
                            }
                        } while (cd.moveToNext());
                    }

                    cd.close();

                    return photosRequired;

                }else{

                    return null;

                }


            }catch (IOException ex){
                ex.printStackTrace();
                return null;
            }

        }catch(Exception ex){
            ex.printStackTrace();
            return null;
        }


    }

    public String getPreviousImageForDelete(String photoName,String excludePhotoName){

        try(SQLiteDatabase db = this.getReadableDatabase()
            ;Cursor cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name()
                , new String[]{"photo"}
                , "photo LIKE ? AND photo != ?"
                , new String[]{"%" + photoName + "%", String.valueOf(excludePhotoName)}
                , null
                , null
                , null)){

            if(cursor.moveToFirst())
                return cursor.getString(0);
            else
                return null;

        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }

    public void setPhotoSent(long id_eval, String photoName){

        try(SQLiteDatabase dz = this.getWritableDatabase()){

            ContentValues data =  new ContentValues();
            data.put("photo_sent",1);
            dz.update(TABLES.DETAIL_HEADERS.getTable_name(),data,"id_eval=" +id_eval+" AND photo LIKE ?",new String[]{"%" + photoName});

        }

    }

    public void setPhotoSentElementPicture(long id_eval,String photoName){

        int id_item = 0;

        // the item id sits between "element_" and the last underscore of the file name
        int init = photoName.indexOf("element_");
        int end  = photoName.lastIndexOf("_");

        if(init != -1 && end != -1) {
            init += 8;
            id_item = Integer.valueOf(photoName.substring(init, end));
        }

        if(id_item == 0)
            return;

        try (SQLiteDatabase dz = this.getWritableDatabase()) {
            dz.execSQL("UPDATE "+ TABLES.DETAILS.getTable_name() +" SET photo_sent = 1 " +
                    " WHERE id_detail_header IN (SELECT id FROM "+TABLES.DETAIL_HEADERS.getTable_name()+" WHERE id_eval = "+id_eval+") " +
                    " AND id_item = "+id_item+" AND valor = ?", new Object[]{photoName} );
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public ArrayList<String> getAllPhotosPath(){
        ArrayList<String> paths = new ArrayList<>();

        try (SQLiteDatabase db = this.getReadableDatabase()
            ;Cursor cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name()
                , new String[]{"photo"}
                , null
                , null
                , null
                , null
                , null)){

            if(cursor.moveToFirst()){
                do{

                    paths.add(cursor.getString(0));

                }while(cursor.moveToNext());

            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return paths;
    }

    public ArrayList<String> getAllElementPicturesPath(String path){

        ArrayList<String> idsItem = new ArrayList<>();

        try(SQLiteDatabase db = this.getWritableDatabase()){

            Cursor c = db.rawQuery("SELECT d.valor FROM "+TABLES.DETAILS.getTable_name()
                    +" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id" +
                    " WHERE d.valor LIKE '%JPEG%'",null);

            if(c.moveToFirst()){
                do{
                    idsItem.add(path+c.getString(0));
                }while(c.moveToNext());

            }
            c.close();

        } catch(Exception e){
            e.printStackTrace();

        }

        return idsItem;
    }

    public ArrayList<Products> getProducts(){


        try(SQLiteDatabase db = this.getReadableDatabase()
            ;Cursor cursor = db.query(TABLES.HELPER_DATA.getTable_name()
                , new String[]{"data_object"}
                , "group_name=?"
                , new String[]{"PRODUCTS"}
                , null
                , null
                , null) ){

            ArrayList<Products> productList = new ArrayList<>();

            if(cursor.moveToFirst()){
                productList = searchProducts(new JSONObject(cursor.getString(0)));

            }

            return productList;

        }catch (Exception ex){
            ex.printStackTrace();
            return new ArrayList<>();
        }


    }

    public ArrayList<Products> getProducts(SQLiteDatabase db){

        try(Cursor cursor = db.query(TABLES.HELPER_DATA.getTable_name()
                , new String[]{"data_object"}
                , "group_name=?"
                , new String[]{"PRODUCTS"}
                , null
                , null
                , null) ){

            ArrayList<Products> productList = new ArrayList<>();

            if(cursor.moveToFirst()){
                productList = searchProducts(new JSONObject(cursor.getString(0)));

            }

            return productList;

        }catch (Exception ex){
            ex.printStackTrace();
            return new ArrayList<>();
        }


    }

    public ArrayList<Products> searchProducts(JSONObject group) throws JSONException {

        ArrayList<Products> productList = new ArrayList<>();

        // the product array sits under the first key of the "PRODUCTS" object
        JSONArray arr = group.getJSONObject("PRODUCTS").names();
        JSONArray ar = group.getJSONObject("PRODUCTS").getJSONArray(arr.getString(0));
        for(int i=0;i<ar.length();i++){
            final JSONObject product_data = ar.getJSONObject(i);
            productList.add(new Products(){
                {
                    setId_product(product_data.getInt("id_product"));
                    setName_class(product_data.getString("name_class"));
                    setName_product(product_data.getString("name_product"));
                    setActive_ingredient(product_data.getString("active_ingredient"));
                    setGeneral_description(product_data.getString("general_description"));
                    setName_objective(product_data.getString("name_objective"));
                    setMeasurments(product_data.getString("measurements"));
                    setMojamiento(product_data.getString("mojamiento"));
                    setCadence_period(product_data.getString("cadence_period"));
                    setReentry_period(product_data.getString("reentry_period"));
                    setName_category(product_data.getString("name_category"));
                }
            });
        }

        return productList;

    }


}
