/*
 * Shows a read-only grid summarising one stored evaluation, chosen by the ids passed in the
 * launching Intent. onCreate reads those extras, attaches the table adapter and listener, then
 * calls populateTable. populateTable asks Database_Resumes for a list of Table_Data rows, using a
 * query picked from the connection id, the cartilla id or the header name. The first row's keys
 * become the column headers, every row becomes a list of cells, and the row headers are plain
 * 1-based counters. Going back can reopen EvaluationsActivity when the caller set the reference
 * flag.
 */
package com.drabeto.fenuvaing.App.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Resumes;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import com.drabeto.fenuvaing.App.TableView.MyTableAdapter;
import com.drabeto.fenuvaing.App.TableView.MyTableViewListener;
import com.drabeto.fenuvaing.App.TableView.model.CellModel;
import com.drabeto.fenuvaing.App.TableView.model.ColumnHeaderModel;
import com.drabeto.fenuvaing.App.TableView.model.RowHeaderModel;
import com.drabeto.fenuvaing.R;
import com.evrencoskun.tableview.TableView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class Resume_Details extends AppCompatActivity {

	/**
	 * Database helper created in onCreate; populateTable reads both its resume queries and its
	 * connection id from it.
	 */
	private Database_Resumes MDB;

	private Context mContext;
	/**
	 * Evaluation id handed to every resume query; it is 0 when the "eval_id" extra is absent.
	 */
	private long id_data;
	private String mHeaderName;
	private int mIdCartilla;
	/**
	 * Set from the "reference" extra; only the value 1 makes onBackPressed open
	 * EvaluationsActivity.
	 */
	private int mActivityReference;

	private TableView mTableView;
	private MyTableAdapter mTableAdapter;
	/**
	 * Kept as a field because createRowHeaderModel counts its rows after loadCellModelList has
	 * filled it.
	 */
	private List<List<CellModel>> mCellList;
	/**
	 * When true, populateTable skips all per-connection branching and always uses
	 * get_Detail_Resume.
	 */
	private boolean mShowResume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume);
		mContext = this;
		MDB = new Database_Resumes(mContext);

		Intent intent = getIntent();
		id_data = intent.getLongExtra("eval_id",0);
		mHeaderName = intent.getStringExtra("cartilla_name");
		mIdCartilla = intent.getIntExtra("id_cartilla",0);
		mActivityReference = intent.getIntExtra("reference", 0);
		mShowResume = intent.getBooleanExtra("show_resume", false);

		mTableView = findViewById(R.id.tableLayout);

		// Create TableView Adapter
		mTableAdapter = new MyTableAdapter(mContext);
		// The adapter must be attached before populateTable hands data to it through setAllItems.
		mTableView.setAdapter(mTableAdapter);
		mTableView.setTableViewListener(new MyTableViewListener(mTableView, this));

		populateTable();


	}////////////////////////////////////////////////////////////////End onCreate()


	/**
	 * Picks exactly one query. The "show_resume" flag wins outright. Otherwise the connection id
	 * selects a group, and the cartilla id or the header name selects the query within it.
	 * get_Resume is the fallback inside every group and for unknown connection ids.
	 */
	public void populateTable(){

		ArrayList<Table_Data> mTable_data;
		if(mShowResume){
			mTable_data = MDB.get_Detail_Resume(id_data);
		}else{
			// A String switch compares with equals, so the connection id must match one of these
			// literals exactly; any other value goes to default.
			switch (MDB.getConnection().getmID()){
				case "915620347": //Poda Productiva
					if(mIdCartilla == 5)
						mTable_data = MDB.getAgritacPodaResume(id_data);
					else
						mTable_data = MDB.get_Resume(id_data);
						break;

				case "659841723": //Aplicaciones
					if(mIdCartilla == 1)
						mTable_data = MDB.getAplicResume(id_data);
					else
						mTable_data = MDB.get_Resume(id_data);
						break;

				// Cartilla ids 7 and 17 have no dedicated query in this group and fall through to
				// get_Resume, while ids 1 and 25 call the same query.
				case "962814520":
					if(mIdCartilla == 1)
						mTable_data = MDB.getSafcoCosechaResume(id_data);
					else if(mIdCartilla == 2)
						mTable_data = MDB.getSafcoCargPotencialesResume(id_data);
					else if(mIdCartilla == 3)
						mTable_data = MDB.getSafcoBrotacionResume(id_data);
					else  if(mIdCartilla == 4)
						mTable_data = MDB.getSafcoPodaFormacionResume(id_data);
					else if(mIdCartilla == 5)
						mTable_data = MDB.getSafcoPodaProductivaResume(id_data);
					else if(mIdCartilla == 6)
						mTable_data = MDB.getSafcoPodaFormacionEnsayoResume(id_data);
					else if(mIdCartilla == 8)
						mTable_data = MDB.getSafcoPodaProductivaEnsayoResume(id_data);
					else if(mIdCartilla == 9)
						mTable_data = MDB.getSafcoTotalBroteResume(id_data,139, 140, 141);
					else if(mIdCartilla == 10)
						mTable_data = MDB.getSafcoDiametroBayasResume(id_data);
					else if(mIdCartilla == 11)
						mTable_data = MDB.getSafcoCalidadCanopiaResume(id_data);
					else if(mIdCartilla == 12)
						mTable_data = MDB.getSafcoConteoRacimosResume(id_data);
					else if(mIdCartilla == 13)
						mTable_data = MDB.getSafcoFloracionResume(id_data);
					else if(mIdCartilla == 14)
						mTable_data = MDB.getSafcoTotRacFlor(id_data);
					else if(mIdCartilla == 15)
						mTable_data = MDB.getSafcoEnveroResume(id_data);
					else if(mIdCartilla == 16)
						mTable_data = MDB.getSafcoAjusteCargaResume(id_data);
					else if(mIdCartilla == 18)
						mTable_data = MDB.getSafcoCensoResume(id_data);
					else if(mIdCartilla == 19)
						mTable_data = MDB.getSafcoEvalCalidadResume(id_data);
					else if(mIdCartilla == 20)
						mTable_data = MDB.getSafcoTotRacEnv(id_data);
					else if(mIdCartilla == 21)
						mTable_data = MDB.getSafcoConteoBayasResume(id_data);
					else if(mIdCartilla == 22)
						mTable_data = MDB.getSafcoEvalColorResume(id_data);
					else if(mIdCartilla == 23)
						mTable_data = MDB.getSafcoRaleoResume(id_data);
					else if(mIdCartilla == 24)
						mTable_data = MDB.getSafcoTotRacCol(id_data);
					else if(mIdCartilla == 25)
						mTable_data = MDB.getSafcoCosechaResume(id_data);
					else
						mTable_data = MDB.get_Resume(id_data);
					break;

				case "396558741":
					if(mIdCartilla == 100)//Productos
						mTable_data = MDB.getProductsResume(id_data);
					else
						mTable_data = MDB.get_Resume(id_data);
					break;

				// Here the header name, not the cartilla id, selects the query through substring
				// tests run in order, so a name containing both "Raleo" and "Amarre" gets the
				// raleo query.
				case "657815410":
					if (mHeaderName.contains("Raleo"))
						mTable_data = MDB.get_ap_raleo_resume(id_data);
					else if (mHeaderName.contains("Amarre"))
						mTable_data = MDB.get_ap_amarre_resume(id_data);
					else if (mHeaderName.contains("Desbrote"))
						mTable_data = MDB.get_ap_desbrote_resume(id_data);
					else if (mHeaderName.contains("Biometría"))
						mTable_data = MDB.get_ap_biometria_resume(id_data);
					else if (mHeaderName.contains("Diámetro"))
						mTable_data = MDB.get_ap_diametro_resume(id_data);
					else
						mTable_data = MDB.get_Resume(id_data);
					break;

				case "356841128":
					if (mHeaderName.contains("Diametro"))
						mTable_data = MDB.get_beta_resume(id_data);
					else
						mTable_data = MDB.get_Resume(id_data);
					break;

				// The first three tests need an exact header name, while the later ones only need
				// a substring. The cartilla id is consulted only after every name test fails, so
				// cartilla 17 with a name containing "Amarre" gets the amarre query.
				case "154862235":
					if(mHeaderName.equals("Poda"))
						mTable_data = MDB.get_manuelita_resume_poda(id_data,158,160,161);
					else  if(mHeaderName.equals("Cosecha"))
						mTable_data = MDB.get_manuelita_resume(id_data,15,18);
					else if(mHeaderName.equals("Iluminación"))
						mTable_data = MDB.get_iluminacion_resume(id_data,1392,1393);
					else if(mHeaderName.contains("Evaluación de maleza"))
						mTable_data = MDB.get_maleza_resume(id_data, 1556, 1563, 1564);
					else if(mHeaderName.contains("Amarre"))
						mTable_data = MDB.get_amarre_resume(id_data, 1408,1411,1412,1413,1414,1415,1416,1493);
					else if(mHeaderName.contains("Plásticos y tubetos"))
						mTable_data = MDB.get_plasticos_resumeV2(id_data,1540,1545,1546,1547,1548,1549,1550,1551,1553);
					else if(mHeaderName.contains("Penduleo"))
						mTable_data = MDB.getPenduleoResume(id_data,1444,1513,1447,1448,1449,1450,1451,1452,1453,1454);
					else if(mHeaderName.contains("Destole"))
						mTable_data = MDB.getDestoleResume(id_data,1417,1419,1500,1501,1502,1503,1504,1505,1506,1507,1508);
				    else if(mHeaderName.contains("Entierro de frutos"))
						mTable_data = MDB.getEntierroFrutoResume(id_data,1422,1425,1427,1428,1429,1430,1431,1432,1433);
				    else if(mHeaderName.contains("Ajuste de carga"))
						mTable_data = MDB.getAjusteCargaResume(id_data,1524,1537,1538,1528,1529,1530,1531,1532,1533,1535,1536);
					else if(mHeaderName.contains("Labores culturales"))
						mTable_data = MDB.getLaboresCulturalesResume(id_data,1435,1441);
					else if(mIdCartilla == 1)
						mTable_data = MDB.getRaleoResume(id_data, 1);
					else if(mIdCartilla == 17)//Trabajadores - Manejo desbrote
						mTable_data = MDB.getManDesbroteResume(id_data, 1269);
					else
						mTable_data = MDB.get_Resume(id_data);
					break;

				case "232435234":
					if(mIdCartilla == 11){
						mTable_data = MDB.getConteoPedregalResume(id_data);
					}
					else{
						mTable_data = MDB.get_Resume(id_data);
					}
					break;
				default:
					mTable_data = MDB.get_Resume(id_data);
					break;
			}
		}

		// Null or empty results load nothing into the adapter; the guard also keeps
		// CreateColumnHeaderModelList from reading index 0 of an empty list.
		if(mTable_data != null && mTable_data.size() > 0) {

			// Create TableView Model objects
			// dynamic leng values
			List<ColumnHeaderModel> columnHeaderModelList = CreateColumnHeaderModelList(mTable_data);
			// The column count comes from the first record alone, and every row array is sized to
			// it.
			mCellList = loadCellModelList(mTable_data, columnHeaderModelList.size());
			List<RowHeaderModel> rowHeaderModelList = createRowHeaderModel();

			// Load TableView Model objects to the adapter
			mTableAdapter.setAllItems(columnHeaderModelList, rowHeaderModelList, mCellList);
			// Tapping the corner clears any cell selection, but only when the cell adapter holds
			// items.
			mTableView.getAdapter().getCornerView().setOnClickListener(view -> {
				if (mTableAdapter.getCellRecyclerViewAdapter().getItems().size() > 0){
					if (mTableView != null)
						mTableView.getSelectionHandler().clearSelection();
				}
			});
		}
	}

	@Override
	public void onBackPressed(){
		// The default back handling runs first; for reference 1 a fresh EvaluationsActivity is
		// then started and this screen finished.
		super.onBackPressed();
		if(mActivityReference == 1){
			Intent intent = new Intent(mContext,EvaluationsActivity.class);
			startActivity(intent);
			finish();
		}
	}
	////////////////////////////////////////////////////////////////// TABLEVIEW METHODS

	private List<ColumnHeaderModel> CreateColumnHeaderModelList(ArrayList<Table_Data> resumeData) {

		// Header order follows the first record's key order, which the LinkedHashMap keeps as
		// insertion order. For example, keys A, B, C give three headers in that order.
		List<ColumnHeaderModel> list = new ArrayList<>();

		// use the first record to iterate and extract the headers
		for (String key : resumeData.get(0).getmValuesRows().keySet()) {
			list.add(new ColumnHeaderModel(key));
		}
		return list;
	}

	/**
	 * Builds one cell list per record, in record order, and fills each row left to right by key
	 * order. A record must not have more keys than numColumns, or the array write goes out of
	 * bounds; a record with fewer keys leaves its trailing cells null. Cell ids read "column-row",
	 * so the second key of the first record gets "1-0".
	 */
	@NonNull
	private List<List<CellModel>> loadCellModelList(ArrayList<Table_Data> resumeData, int numColumns) {

		List<List<CellModel>> listR = new ArrayList<>();

		int i = 0;
		for (Table_Data data : resumeData) {
			LinkedHashMap<String,Table_Data.Object_Data> valueRow = data.getmValuesRows();
			int j = 0;
			CellModel[] fila = new CellModel[numColumns];
			for(String key: valueRow.keySet()){
				// requireNonNull throws if a key maps to null, because the cell needs that value's
				// title and id.
				fila[j] = new CellModel(j + "-" + i, Objects.requireNonNull(valueRow.get(key)).getTitle(), Objects.requireNonNull(valueRow.get(key)).getId_data());
				j++;
			}
			// The fixed-size array is wrapped and copied into a new ArrayList, so each row is a
			// resizable list.
			listR.add(new ArrayList<>(Arrays.asList(fila)));
			i++;
		}
		return listR;

	}

	/**
	 * Gives one 1-based label per row in mCellList, so three rows give "1", "2", "3"; mCellList
	 * must be loaded before this runs.
	 */
	@NonNull
	private List<RowHeaderModel> createRowHeaderModel() {
		List<RowHeaderModel> list = new ArrayList<>();
		for (int i = 0; i < mCellList.size(); i++) {
			list.add(new RowHeaderModel(String.valueOf(i + 1)));
		}
		return list;
	}

}
