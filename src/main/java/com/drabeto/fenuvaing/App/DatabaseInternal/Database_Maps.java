/*
 * Loads the points recorded for one evaluation so they can be shown on a map. getEvaluatedPoints
 * reads DETAIL_HEADERS rows whose id_eval matches, newest id first, and stamps each with the
 * worker name that getWorkerName finds by joining HEADER to WORKER on the same open connection.
 */
package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationPointInfo;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Database_Maps extends Database {
    public Database_Maps(Context context) {
        super(context);
    }

    /**
     * Builds "name lastname" from the first joined row, or returns "" when the HEADER id has no
     * matching worker; it borrows the caller's db, and closing it is left to the caller.
     */
    private String getWorkerName(long idHeader, SQLiteDatabase db){
        try (Cursor cursor = db.rawQuery("SELECT w.name, w.lastname FROM " + TABLES.WORKER.getTable_name()
                + " w JOIN " + TABLES.HEADER.getTable_name() + " h ON h.worker_id= w.id WHERE h.id=" + idHeader,null)){
            if (!cursor.moveToFirst()) return "";
            else return cursor.getString(0) + " " + cursor.getString(1);
        }
    }
    public ArrayList<EvaluationPointInfo> getEvaluatedPoints(long idEval){
        try(SQLiteDatabase db = this.getReadableDatabase()){
            try(Cursor cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"id","time_eval", "latitude","longitude", "cod_lote"}, "id_eval=" + idEval,
                    null,null,null,"id DESC ")) {
                // With no points this returns null rather than an empty list, so callers must
                // check for null.
                if (!cursor.moveToFirst()) return null;
                ArrayList<EvaluationPointInfo> list = new ArrayList<>();
                // Fetched once before the loop because every point shares the evaluation's worker;
                // idEval serves as the HEADER id.
                String personName = getWorkerName(idEval,db);
                do {
                    EvaluationPointInfo info = new EvaluationPointInfo();
                    info.setId_head(idEval);
                    info.setId(cursor.getLong(0));
                    info.setTime(cursor.getString(1));
                    info.setPosition(new LatLng(cursor.getDouble(2),cursor.getDouble(3)));
                    info.setName(personName);
                    info.setLote(cursor.getString(4));
                    list.add(info);
                }while (cursor.moveToNext());

                return list;
            }
        }
    }
}
