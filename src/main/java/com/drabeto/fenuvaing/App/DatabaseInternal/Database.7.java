package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataHeader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class Database extends SQLiteOpenHelper {

	public ArrayList<Table_Data> GetResumeContRacCos(final long id_data) {

		final DecimalFormat df = new DecimalFormat("#.##");

		SQLiteDatabase database;
		try {
			database = getReadableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		SQLiteDatabase finalDatabase = database;
		try (Cursor cursor_head = finalDatabase.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {

			if (cursor_head.moveToFirst()) {
				ArrayList<Table_Data> data_final = new ArrayList<>();

				final Cursor cursor_byLotes = finalDatabase.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
				final String campanaName = getCampanaName(cursor_head.getString(1), finalDatabase);
				final String workerName = getWorkerName(cursor_head.getInt(2), finalDatabase);

				if (cursor_byLotes.moveToFirst()) {
					do {
						final Table_Data data = new Table_Data();
						data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
							setTitle(cursor_head.getString(0));
							setId_data(cursor_head.getString(0));
							setmExtraData(id_data);
						}});
						data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
							setTitle(campanaName);
							setId_data(campanaName);
						}});
						data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
							setTitle(workerName);
							setId_data(workerName);
						}});
						data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
							setTitle(cursor_byLotes.getString(0));
							setId_data(cursor_byLotes.getString(0));
						}});

						Cursor cursor_countPlantas = finalDatabase.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{cursor_byLotes.getString(0), String.valueOf(id_data)}, null, null, null, null);
						int num_plantas = 0;
						if (cursor_countPlantas.moveToFirst()) {
							num_plantas += cursor_countPlantas.getInt(0);
						}
						cursor_countPlantas.close();

						final Cursor cursor_allItems = database.rawQuery("SELECT description, SUM(valor) FROM " +
								TABLES.DETAILS.getTable_name() + " d JOIN " +
								TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " +
								TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " +
								id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position", new String[]{cursor_byLotes.getString(0)});
						double tot_prom = 0;
						if (cursor_allItems.moveToFirst()) {
							do {
								final String description = cursor_allItems.getString(0);
								final String value = cursor_allItems.isNull(1) ? "0" : String.valueOf((Double.parseDouble(cursor_allItems.getString(1)) / num_plantas));
								tot_prom = tot_prom + Double.parseDouble(value);
								data.getmValuesRows().put(description, new Table_Data.Object_Data() {
									{
										setTitle(df.format(Double.valueOf(value)));
										setId_data(df.format(Double.valueOf(value)));
									}
								});
							} while (cursor_allItems.moveToNext());
						}
						cursor_allItems.close();
						final double tot_prom_f = tot_prom;
						data.getmValuesRows().put("Total Rac./Planta", new Table_Data.Object_Data() {
							{
								setTitle(df.format(tot_prom_f));
								setId_data(df.format(tot_prom_f));
							}
						});
						data_final.add(data);

					} while (cursor_byLotes.moveToNext());

				}
				cursor_byLotes.close();

				return data_final;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) database.close();
		}
		return null;
	}


	public ArrayList<Table_Data> GetResumeRaleoMan(final long id_data) {

		final DecimalFormat df = new DecimalFormat("#.##");

		SQLiteDatabase database;
		try {
			database = getReadableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		SQLiteDatabase finalDatabase = database;
		try (Cursor cursor_head = finalDatabase.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {

			if (cursor_head.moveToFirst()) {
				ArrayList<Table_Data> data_final = new ArrayList<>();

				final Cursor cursor_byLotes = finalDatabase.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
				final String campanaName = getCampanaName(cursor_head.getString(1), finalDatabase);
				final String workerName = getWorkerName(cursor_head.getInt(2), finalDatabase);

				if (cursor_byLotes.moveToFirst()) {
					do {
						final Table_Data data = new Table_Data();
						data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
							setTitle(cursor_head.getString(0));
							setId_data(cursor_head.getString(0));
							setmExtraData(id_data);
						}});
						data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
							setTitle(campanaName);
							setId_data(campanaName);
						}});
						data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
							setTitle(workerName);
							setId_data(workerName);
						}});
						data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
							setTitle(cursor_byLotes.getString(0));
							setId_data(cursor_byLotes.getString(0));
						}});

						Cursor cursor_countPlantas = finalDatabase.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{cursor_byLotes.getString(0), String.valueOf(id_data)}, null, null, null, null);
						int num_plantas = 0;
						if (cursor_countPlantas.moveToFirst()) {
							num_plantas += cursor_countPlantas.getInt(0);
						}
						cursor_countPlantas.close();

						final Cursor cursor_allItems = database.rawQuery("SELECT description, SUM(valor) FROM " +
								TABLES.DETAILS.getTable_name() + " d JOIN " +
								TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " +
								TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE " +
								"description NOT LIKE 'Nomb%' AND " +
								"description NOT LIKE 'N°%' " +
								"AND dh.id_eval = " + id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position", new String[]{cursor_byLotes.getString(0)});
						if (cursor_allItems.moveToFirst()) {
							do {
								final String description = cursor_allItems.getString(0);
								final String value = cursor_allItems.isNull(1) ? "0" : String
										.valueOf((Double.parseDouble(cursor_allItems.getString(1)) / num_plantas));
								data.getmValuesRows().put(description, new Table_Data.Object_Data() {
									{
										setTitle(df.format(Double.valueOf(value)));
										setId_data(df.format(Double.valueOf(value)));
									}
								});
							} while (cursor_allItems.moveToNext());
						}
						cursor_allItems.close();
						data_final.add(data);

					} while (cursor_byLotes.moveToNext());

				}
				cursor_byLotes.close();

				return data_final;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) database.close();
		}
		return null;
	}

	/**
	 * Obtener el último resultado guardado de una evaluación
	 * @return null si no hay registro o devolver los datos
	 */
	public String getLastResult(DataHeader header, String cod_lote, String key_combination) {
		try (SQLiteDatabase database = getReadableDatabase()) {
			try (Cursor cursor = database.query(
					TABLES.HEADER.getTable_name(), new String[]{"id"},
					"id_campana=? AND modulo=? AND worker_id=" + header.getWorker_id() +
							" AND type=" + header.getType() + " AND fecha!=?",
					new String[]{header.getId_campana(), header.getModulo(), String.valueOf(header.getDate())}, null, null,
					"fecha")) {
				if (cursor.moveToLast()) {
					long id_eval = cursor.getLong(0);

					CartillaHeadKey theKey = new CartillaHeadKey();
					theKey.setCod_lote(cod_lote);
					theKey.setId_eval(id_eval);
					theKey.setKey_combination(key_combination);
					long last_id = getIDFromCombo(theKey);
					ArrayList<ItemElemento> data = getValuesFromLastSavedPlant(last_id, database);
					if (data == null) return null;
					return buildLastInfoArgument(data);
				}
			}
		}
		return null;
	}

	private String buildLastInfoArgument(ArrayList<ItemElemento> data) {
		StringBuilder data_ = new StringBuilder();
		int i = 0;
		for (ItemElemento value : data) {
			data_.append(value.getDisplay()).append("=").append(value.getValue()
					== null ? "Sin valor" : value.getValue());
			if (i < data.size() - 1) data_.append("\n");
			i++;
		}
		return data_.toString();
	}

	private String itemName(SQLiteDatabase database, int id_item) {
		try (Cursor cursor = database.query(TABLES.ITEMS.getTable_name(), new String[]{"description"},
				"id_item=" + id_item, null, null, null, null)) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}

	private ArrayList<ItemElemento> getValuesFromLastSavedPlant(long last_id, SQLiteDatabase database) {
		try (Cursor c = database.query(TABLES.DETAILS.getTable_name(), new String[]{"valor",
						"id_item"}, "id_detail_header=" + last_id, null, null, null,
				null)) {
			ArrayList<ItemElemento> data = null;
			if (c.moveToFirst()) {
				data = new ArrayList<>();
				do {
					data.add(new ItemElemento() {
						{
							setValue(c.getString(0));
							setDisplay(itemName(database, c.getInt(1)));
						}
					});
				} while (c.moveToNext());
			}
			return data;
		}
	}

}
