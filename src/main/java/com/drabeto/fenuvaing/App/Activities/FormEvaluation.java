/*
 * Runs one evaluation form: it loads the evaluation header, its lotes, optional varieties, header
 * combinations and form elements from the local database, follows the device position through
 * fused location updates, and stores each filled combination with coordinates, comment and photo
 * path. Picking a lote restores the last saved header combination and clears the pending comment.
 * The save button passes a double-click guard, a GPS and accuracy gate and a chain of
 * per-connection validations before one CartillaHeadKey plus one DataDetail per element is
 * written. Camera results are scaled from a temporary folder into the pictures folder,
 * unreferenced picture files are swept on create and destroy, and a background task uploads unsent
 * evaluations and then photos.
 */
package com.drabeto.fenuvaing.App.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Adapters.AdapterElementos;
import com.drabeto.fenuvaing.App.Adapters.HeadersAdapters;
import com.drabeto.fenuvaing.App.Connection.FenUvaService;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_EvaluationForm;
import com.drabeto.fenuvaing.App.Enums.ACCURACY_INTERVALS;
import com.drabeto.fenuvaing.App.Enums.ERROR_TYPE;
import com.drabeto.fenuvaing.App.Enums.RESPONSE;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementInput;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementPicture;
import com.drabeto.fenuvaing.App.Models.DataModels.HeadData;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderInformation;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderItem;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DataModels.PhotoFile;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Config;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataDetail;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataHeader;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Hilera_Planta;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Variedad;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.App.Utilities.Footer;
import com.drabeto.fenuvaing.R;
import com.drabeto.location.FusedLocationManager;
import com.drabeto.location.RequestLocationPermissions;
import com.drabeto.location.domain.NewLocation;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.data.geojson.GeoJsonPolygon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

/**
 * Activity that also serves as the click listener for the save, comment and camera buttons.
 * Several fields are static, so they are shared by every instance of this activity and onCreate
 * overwrites them each time it runs.
 */
public class FormEvaluation extends AppCompatActivity implements View.OnClickListener {

    /**
     * Uptime in milliseconds of the last click that passed IsClickTwice; it starts at zero and is
     * updated only for accepted clicks.
     */
    private long mLastClickTime = 0L;
    // Views
    private Footer mFormBackground;
    private Button mSave;
    /**
     * Static lote spinner; getmLotes exposes it, and most lookups cast its selected item to Lote.
     */
    public static Spinner mLotes;
    /**
     * Null whenever the form has no variety column; every use either checks for null or is guarded
     * by hasVariedades.
     */
    public static Spinner mVariedades;
    private Database_EvaluationForm MDB;
    /**
     * Header of the evaluation opened through the eval_id extra; its id, type and modulo key most
     * database lookups in this class.
     */
    public static DataHeader mHeaderData;
    public static HeadersAdapters mHeaderAdapter;
    private AdapterElementos mElementosAdapter;
    /**
     * Pending observation for the current combination; null means not loaded yet, so save and the
     * comment dialog read it from the database on first use, and a lote change sets it back to
     * null.
     */
    private String comment;
    private Context mContext;
    /**
     * Photo path stored with the next saved combination; it is cleared after a successful save and
     * falls back to the saved record's path when null.
     */
    private String mCurrentPhotoPath = null;
    /**
     * File the camera writes to inside tempStorage before the image is scaled and moved.
     */
    private String mTemporalPhotoPath = null;
    private Config mConfig;
    private TextView lower_info;
    private String mHeaderName;
    /**
     * Updated by the soft-keyboard listener; the element list hides the keyboard on scroll only
     * while this is true.
     */
    private boolean isKeyBoardShown;
    private boolean hasVariedades;
    private boolean canTakePhoto;


    private FusedLocationManager locationManager;
    private NewLocation currentPosition;

    private static final String TAG = "MAIN";
    private ActivityResultLauncher<String[]> gpsPermission;
    /**
     * Set true only after location updates have been started once, so onResume restarts them only
     * when permissions were already granted.
     */
    private Boolean requestingLocations = false;
    /**
     * Whether coordinates are recorded; it becomes true in InitElementos, the long-press dialog
     * toggles it, and while it is false saves store 0.0 for latitude and longitude.
     */
    private boolean isGpsActive;
    private TextView gps_status;
    private ImageView mGpsView;
    /**
     * One-shot flag: the first fix after updates start shows the ready icon, then this turns
     * false.
     */
    private boolean locationAchieved = true;
    /**
     * Accuracy band of the latest fix; BLACK_STATE means no usable fix since the bar was last
     * reset, and the save button refuses to proceed in that state while GPS is active.
     */
    private ACCURACY_INTERVALS accuracy_intervals = ACCURACY_INTERVALS.BLACK_STATE;

    public FormEvaluation() {
    }

    public HeadersAdapters getmHeaderAdapter() {
        return mHeaderAdapter;
    }

    public AdapterElementos getmElementosAdapter() {
        return mElementosAdapter;
    }

    public Database_EvaluationForm getMDB() {
        return MDB;
    }

    public DataHeader getmHeaderData() {
        return mHeaderData;
    }

    public static Spinner getmLotes() {
        return mLotes;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isKeyBoardShown() {
        return isKeyBoardShown;
    }

    /**
     * Registers the permission launcher and asks for fine and coarse location on every start; the
     * granted callback builds the location manager and starts updates, the denied one only logs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        gpsPermission = RequestLocationPermissions.INSTANCE.checkLocationPermissions(this,
                this::onGrantedGpsPermissions,
                this::onDeniedGpsPermissions
        );
        gpsPermission.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        });
    }

    /**
     * Restarts updates stopped in onStop, but only once a first start has happened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (requestingLocations) {
            startRequestingLocationUpdate();
        }
    }

    /**
     * Resets the GPS bar to its idle look, which also returns the accuracy band to BLACK_STATE.
     */
    @Override
    protected void onPause() {
        super.onPause();
        defaultBarState();
    }

    /**
     * Stops location updates while the activity is hidden; the null check covers the case where
     * permission was never granted and no manager exists.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (locationManager != null) {
            locationManager.stopLocationUpdates();
        }
        defaultBarState();
    }

    /**
     * Builds the form from the eval_id extra (default 0), loads header, cartilla name and config,
     * fills the lote spinner, sets up the header list and drawer, and restores service settings
     * when the service singleton lost them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eval_form);
        mContext = this;
        MDB = new Database_EvaluationForm(mContext);

        gps_status = findViewById(R.id.tv_gps);
        gps_status.setText("--");

        long id = getIntent().getLongExtra("eval_id", 0);
        mHeaderData = MDB.getHeaderData(id);
        mHeaderName = MDB.getCartillaName(mHeaderData.getType());
        mConfig = MDB.getConfig();
        // Sweeps picture files that no saved record references before any new photo is taken.
        DeletePhotosWhitoutHeader();
        String card_name = "Cartilla " + mHeaderName;
        lower_info = findViewById(R.id.lower_info);
        // The lower info panel appears only for one connection ID and cartilla names containing
        // "Diametro"; setInfoText fills its text.
        if (MDB.getConnection().getmID().equals("356841128")) {
            if (mHeaderName.contains("Diametro")) {
                lower_info.setVisibility(View.VISIBLE);
            }
        }

        Objects.requireNonNull(getSupportActionBar()).setTitle(card_name);

        mFormBackground = findViewById(R.id.bg_form);
        mSave = findViewById(R.id.buttonSave);
        mLotes = findViewById(R.id.spnLotes);
        mGpsView = findViewById(R.id.gps_src);
        // Lotes come either by sector or directly by module, depending on whether the database
        // holds sectors; both are filtered by the header's modulo.
        if (MDB.HasSector()) {
            mLotes.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, MDB.getLotesBySector(mHeaderData.getModulo())));
        } else {
            mLotes.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, MDB.getLotes(mHeaderData.getModulo())));
        }

        // The variety row is shown only when the database has varieties and this cartilla type has
        // a variety column; otherwise mVariedades is null.
        hasVariedades = MDB.hasVariedades() && MDB.hasVarietyColumn(mHeaderData.getType());
        if (hasVariedades) {
            findViewById(R.id.lyt_var).setVisibility(View.VISIBLE);
            mVariedades = findViewById(R.id.spnVarCult);
        } else {
            mVariedades = null;
        }

        RecyclerView mHeaderHolder = findViewById(R.id.recylcerHearders);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mHeaderHolder.setLayoutManager(layoutManager);
        // listeners() runs before mHeaderAdapter is built here, which is why the lote listener
        // checks the adapter for null.
        listeners();
        ArrayList<HeaderItem> mItemHeader = MDB.getHeaders(mHeaderData.getType());
        mHeaderAdapter = new HeadersAdapters(mItemHeader, mContext, this);
        mHeaderHolder.setHasFixedSize(true);
        // Sizing the view cache to the header count lets every header view stay cached instead of
        // being recycled.
        mHeaderHolder.setItemViewCacheSize(mItemHeader.size());
        mHeaderHolder.setAdapter(mHeaderAdapter);

        listener_navView();

        // Restore the service configuration when the activity was re-created
        if (!FenUvaService.getInstance().isConfigsSetted()) {
            Log.d("FORMEVAL", "initComponents: Activity was re-created and lost info for service instance... Loading last checkpoint");
            FenUvaService fenUvaService = FenUvaService.getInstance();
            fenUvaService.setDataBase(MDB);
            // A stored IP/port configuration forces custom config on and persists that flag;
            // otherwise the flag saved in preferences is used. URL and HTTPS flags are always read
            // from preferences.
            if (MDB.hasIPPortConfig()) {
                AppUtils.saveBoolean(mContext, "CUSTOM_CONFIG", true);
                fenUvaService.setCustomConfig(true);
            } else {
                fenUvaService.setCustomConfig(AppUtils.returnSavedBool(mContext, "CUSTOM_CONFIG"));
            }
            fenUvaService.setUsingURL(AppUtils.returnSavedBool(mContext, "USING_URL"));
            fenUvaService.setHttps(AppUtils.returnSavedBool(mContext, "KEY_HTTPS"));
        }
    }

    /**
     * Builds the element list: a null argument loads the elements for this cartilla type from the
     * database, otherwise the given list is shown. It ends by setting isGpsActive to true, so each
     * call turns coordinate recording back on.
     */
    public void InitElementos(ArrayList<ItemElemento> elementosList) {

        final ArrayList<ItemElemento> mElements = (elementosList == null) ? MDB.getElementos(mHeaderData.getType()) : elementosList;
        RecyclerView mElementsHolder = findViewById(R.id.recyclerEval);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mElementsHolder.setLayoutManager(layoutManager);
        mElementosAdapter = new AdapterElementos(mContext, mElements, MDB, mElementsHolder, this);
        mElementsHolder.setHasFixedSize(true);
        mElementsHolder.addItemDecoration(new DividerItemDecoration(mContext, RecyclerView.VERTICAL));
        // Caching as many views as there are elements keeps every element row alive off-screen, so
        // holder references are not recycled.
        mElementsHolder.setItemViewCacheSize(mElements.size());
        mElementsHolder.setAdapter(mElementosAdapter);
        mElementsHolder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling hides the keyboard only when it is shown and no element still holds
                // focus.
                if (isKeyBoardShown && !mElementosAdapter.hasAtLeasAFocus()) {
                    AppUtils.HideSoftKeyBoard(FormEvaluation.this);
                }
            }
        });
        // Jumping to the last row and smooth-scrolling back to the first makes the list lay out
        // rows on the way back to the top.
        mElementsHolder.scrollToPosition(mElements.size() - 1);
        mElementsHolder.smoothScrollToPosition(0);

        // Runs on the main thread after 100 ms; if the current stop (evaluation id, selected lote,
        // header combination) already has saved data, the element values are filled from memory.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MDB.CheckIfCurrentStopIsEvaluated(mHeaderData.getId(), ((Lote) getmLotes().getSelectedItem()).getId_lote(), getmHeaderAdapter().getCombination())) {
                    mElementosAdapter.setValuesFromMemory(mElements);
                }
            }
        }, 100);

        isGpsActive = true;
    }

    public boolean isHasVariedades() {
        return hasVariedades;
    }

    /**
     * Sets up the side drawer: for three connection IDs and certain cartilla types it gets a title
     * and shows reference data when opened, and in every other case it is locked closed.
     */
    private void listener_navView() {
        final NavigationView nav_context = findViewById(R.id.form_navview);
        final TextView info = nav_context.getHeaderView(0).findViewById(R.id.txt_info);
        final DrawerLayout mDrawer = findViewById(R.id.form_drawer);
        final String customer = MDB.getConnection().getmID();

        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        String title = "";

        switch (customer) {
            case "154862235":
                if (mHeaderData.getType() == 6) {
                    title = "Pautas poda";
                } else if (mHeaderData.getType() == 1) {
                    title = "Pautas raleo";
                } else {
                    mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;

            case "962814520":
                if (mHeaderData.getType() == 3) {
                    title = "Total yemas - Brotación";
                } else if (mHeaderData.getType() == 13) {
                    title = "Total racimos - Floración";
                } else if (mHeaderData.getType() == 15) {
                    title = "Total racimos - Envero";
                } else if (mHeaderData.getType() == 22) {
                    title = "Total racimos - Color";
                } else {
                    mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;

            case "356142207":
                if (mHeaderData.getType() == 1 || mHeaderData.getType() == 5) {
                    title = "Porcentaje defectos";
                } else {
                    mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;

            default:
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        final TextView title_two = nav_context.getHeaderView(0).findViewById(R.id.title);
        title_two.setText(title);

        final DrawerLayout.DrawerListener listener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

                // The drawer text is recomputed on each opening from the currently selected lote
                // and the configured campaign.
                final String id_lote = ((Lote) mLotes.getSelectedItem()).getId_lote();
                final String id_campana = MDB.getConfig().getId_campana();
                String no_info = "No existe información para la combinación seleccionada";
                String values = "";
                switch (customer) {
                    case "154862235":
                        if (mHeaderData.getType() == 6) {
                            values = MDB.getPautasManuelita(((Lote) mLotes.getSelectedItem()).getId_lote(), id_campana);
                        } else if (mHeaderData.getType() == 1) {
                            values = MDB.getPautasRaleoManuelita(((Lote) mLotes.getSelectedItem()).getId_lote(), id_campana);
                        }
                        break;

                    case "962814520":
                        if (mHeaderData.getType() == 3 || mHeaderData.getType() == 13 || mHeaderData.getType() == 15 || mHeaderData.getType() == 22) {
                            DecimalFormat df = new DecimalFormat("0");
                            // Takes the text of the first two form elements as yemas and plantas;
                            // String.valueOf turns the input text into a plain string.
                            String yemas = String.valueOf(((ElementInput) mElementosAdapter.getmItems().get(0).getHolderViewReference()).getValueElement().getText() != null ?
                                    ((ElementInput) mElementosAdapter.getmItems().get(0).getHolderViewReference()).getValueElement().getText() : "");

                            String plantas = String.valueOf(((ElementInput) mElementosAdapter.getmItems().get(1).getHolderViewReference()).getValueElement().getText() != null ?
                                    ((ElementInput) mElementosAdapter.getmItems().get(1).getHolderViewReference()).getValueElement().getText() : "");
                            // Either value left empty skips the database lookup and shows the
                            // no-information message.
                            if (yemas.equals("") || plantas.equals("")) {
                                values = no_info;
                            } else {
                                if (mHeaderData.getType() == 3) {
                                    // Each value is parsed as a double and formatted with no
                                    // decimals, so "12.6" becomes "13" and "12" stays "12" before
                                    // it is passed to the query.
                                    values = MDB.getTotalYemasBrotacion(id_lote, id_campana, String.format("%.0f", Double.parseDouble(yemas)), String.format("%.0f", Double.parseDouble(plantas)));
                                } else if (mHeaderData.getType() == 13) {
                                    values = MDB.getTotalRacimosFloracion(id_lote, id_campana, String.format("%.0f", Double.parseDouble(yemas)), String.format("%.0f", Double.parseDouble(plantas)));
                                } else if (mHeaderData.getType() == 15) {
                                    values = MDB.getTotalRacimosEnvero(id_lote, id_campana, String.format("%.0f", Double.parseDouble(yemas)), String.format("%.0f", Double.parseDouble(plantas)));
                                } else if (mHeaderData.getType() == 22) {
                                    values = MDB.getTotalRacimosColor(id_lote, id_campana, String.format("%.0f", Double.parseDouble(yemas)), String.format("%.0f", Double.parseDouble(plantas)));
                                }
                            }
                        }
                        break;

                    case "356142207":
                        if (mHeaderData.getType() == 1 || mHeaderData.getType() == 5) {
                            // For this connection the drawer shows the percentage the element
                            // adapter computes for cartilla types 1 and 5.
                            values = mElementosAdapter.showPercentage(mHeaderData.getType());
                        }
                        break;
                }

                // A null or empty result from any branch, including a connection or type with no
                // branch, shows the no-information message.
                if (values == null || values.equals("")) {
                    values = no_info;
                }

                info.setText(values);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        mDrawer.addDrawerListener(listener);
    }

    /**
     * Ready icon drawn in white; called on the first fix and on each fix that lands in a colored
     * band.
     */
    public void GpsIsReady() {
        mGpsView.setImageResource(R.drawable.ic_gps_ready);
        mGpsView.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
    }

    public void GpsIsOff() {
        mGpsView.setImageResource(R.drawable.ic_gps_off);
        mGpsView.setColorFilter(ContextCompat.getColor(mContext, R.color.dark_grey));
    }

    /**
     * For one connection ID and cartilla type 14 only, looks up previous diameters: fundo is the
     * fourth comma-separated field of the header combination, so "1,4,7,F2" gives "F2", and the
     * unit is the first element's value. An empty result shows a no-data message.
     */
    public void setInfoText() {
        if (MDB.getConnection().getmID().equals("356841128") && mHeaderData.getType() == 14) {
            String[] selectedHeader = mHeaderAdapter.getCombination().split(",");
            String lote = ((Lote) mLotes.getSelectedItem()).getId_lote();
            String fundo = selectedHeader[3];
            String unidad = mElementosAdapter.getmItems().get(0).getValue().toString();

            String text_yellow = MDB.getDiametrosFromDataHelper(lote, fundo, unidad);
            if (text_yellow.equals("")) {
                lower_info.setText("No hay datos anteriores");
            } else {
                lower_info.setText(text_yellow);
            }
        }
    }

    /**
     * Wires the observation button, shows the camera button only when photos are enabled for this
     * cartilla type, and hides the save button while the soft keyboard is up.
     */
    private void listeners() {
        findViewById(R.id.btn_obs).setOnClickListener(this);
        ImageView mCamera = findViewById(R.id.btn_camera);
        canTakePhoto = MDB.hasFotoEnabled(mHeaderData.getType());
        if (canTakePhoto) {
            mCamera.setVisibility(View.VISIBLE);
            mCamera.setOnClickListener(this);
        } else {
            mCamera.setVisibility(View.GONE);
        }

        mFormBackground.setOnSoftkeyboardListener(isShown -> {
            if (isShown) {
                isKeyBoardShown = true;
                mSave.setVisibility(View.GONE);
            } else {
                isKeyBoardShown = false;
                mSave.setVisibility(View.VISIBLE);
            }
        });

        // On each lote pick, rebuilds the variety spinner for the lote's crop-variety id, restores
        // the last saved header combination for this evaluation and lote, and clears the pending
        // comment.
        mLotes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                             @Override
                                             public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                 Lote selected = (Lote) parent.getSelectedItem();
                                                 if (hasVariedades && mVariedades != null) {
                                                     String var_id = selected.getId_var_cultivo();
                                                     mVariedades.setAdapter(new ArrayAdapter<Variedad>(mContext, android.R.layout.simple_list_item_1, MDB.getVariedadesByLote(var_id)));
                                                     mVariedades.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                         @Override
                                                         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                             // Variety changes reload custom spinner elements
                                                             // only when the element adapter has them, using the
                                                             // lote id, the chosen variety id and the cartilla
                                                             // type.
                                                             if (mElementosAdapter.hasCustomSpn()) {
                                                                 mElementosAdapter.getElementForAdapter(selected.getId_lote(), ((Variedad) parent.getSelectedItem()).getId_variedad(), String.valueOf(mHeaderData.getType()));
                                                                 mElementosAdapter.setCustomSpnFromMemory(selected.getId_lote());
                                                             }
                                                         }

                                                         @Override
                                                         public void onNothingSelected(AdapterView<?> parent) {

                                                         }
                                                     });
                                                 }
                                                 if (mHeaderAdapter != null) {
                                                     HeaderInformation savedCombo = MDB.getLastCombo(mHeaderData.getId(), selected.getId_lote());
                                                     mHeaderAdapter.setHeaders(savedCombo);
                                                 }
                                                 //Flushing the comment for the next combination || lote selected
                                                 comment = null;
                                             }

                                             @Override
                                             public void onNothingSelected(AdapterView<?> parent) {

                                             }
                                         }
        );

        // Long press on the GPS icon asks before toggling coordinate recording; returning false
        // leaves the long-click event unconsumed.
        mGpsView.setOnLongClickListener(v -> {
            String message = "";
            String title = "";
            if (isGpsActive) {
                title = "Desactivar ubicación";
                message = "¿Desea desactivar el registro de coordenadas geográficas?";
            } else {
                title = "Re-activar ubicación";
                message = "¿Desea habilitar el registro de coordenadas geográficas?";
            }
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(R.drawable.ic_warning)
                    .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                        if (isGpsActive) {
                            isGpsActive = false;
                        } else {
                            isGpsActive = true;
                        }
                        // After a toggle the bar goes back to its idle look, so saving waits for
                        // the next fix while GPS is active.
                        defaultBarState();
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .setCancelable(false)
                    .create();
            dialog.show();
            return false;
        });
    }

    /**
     * Selects the variety whose id matches; the search starts at position 1, skipping position 0,
     * which the camera button treats as no variety chosen. Without a match the selection stays as
     * it was.
     */
    public void LookForSavedVariedad(String varSelected) {
        int count = mVariedades.getAdapter().getCount();
        Variedad item_var;
        for (int i = 1; i < count; i++) {
            item_var = ((Variedad) mVariedades.getItemAtPosition(i));
            if (item_var.getId_variedad().equals(varSelected)) {
                mVariedades.setSelection(i);
                break;
            }
        }
    }

    @Override
    /// Regresa la actividad
    public void onBackPressed() {
        // Only a confirmed Yes starts the evaluations list and then lets the default back handling
        // close this screen; No keeps the form open.
        new AlertDialog.Builder(mContext)
                .setTitle("Salir")
                .setMessage("¿Desea regresar a la pantalla anterior?")
                .setPositiveButton("Si", (dialog, which) -> {
                    Intent mIntent = new Intent(mContext, EvaluationsActivity.class);
                    startActivity(mIntent);
                    super.onBackPressed();
                })
                .setNegativeButton("No", null)
                .show();
    }

    public void setComment(String commentCurrentlySaved) {
        this.comment = commentCurrentlySaved;
    }

    /**
     * Creates an empty temp JPEG in pictures/tempStorage named from evaluation id, lote,
     * combination and variety id, for example prefix "JPEG_5_L1_1,2_" when there is no variety;
     * createTempFile adds digits before ".jpg". The path is kept in mTemporalPhotoPath for the
     * camera result.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String id_lote = ((Lote) mLotes.getSelectedItem()).getId_lote();
        String id_var = "";
        if (mVariedades != null) {
            id_var = ((Variedad) mVariedades.getSelectedItem()).getId_variedad();
        }
        String combination = mHeaderAdapter.getCombination();

        String parameters = mHeaderData.getId() + "_" + id_lote + "_" + combination + "_" + id_var;
        String imageFileName = "JPEG_" + parameters;
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/tempStorage/");
        if (!storageDir.exists()) {
            // mkdir creates only the last level, relying on the pictures folder returned above
            // already existing.
            boolean created = storageDir.mkdir();
            Log.d("creating file", String.valueOf(created));
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir          /* directory */
        );

        mTemporalPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Checks run in order and the first match ends the attempt: missing fix while GPS is on, no
     * elements, unfilled required fields, then connection-specific validators and the empty-list
     * check. Only when all pass does it build the head key and one detail per element and save
     * directly or after an overwrite prompt.
     */
    private void save(NewLocation fused_loc) {
        // currentPosition is still null until the first location callback arrives.
        if (currentPosition == null && isGpsActive) {
            Toast.makeText(mContext, "Capturando coordenadas del GPS...espere...", Toast.LENGTH_SHORT).show();
        } else if (mElementosAdapter.getItemCount() == 0) {
            Toast.makeText(mContext, "No hay cartilla o elementos para evaluar.", Toast.LENGTH_SHORT).show();
        } else if (mElementosAdapter.filledRequiredFields()) {
            Toast.makeText(mContext, "¡Hay campos que no han sido llenados!", Toast.LENGTH_LONG).show();
        } else if (MDB.getConnection().getmID().equals("457478921") && mHeaderName.contains("Ablande") && !mElementosAdapter.values_comparation()) {
            return;
        } else if (MDB.getConnection().getmID().equals("987317434") && mHeaderName.contains("Poda") && !mElementosAdapter.obtener_nombres(mHeaderAdapter.getCombination())) {
            return;
        } else if (MDB.getConnection().getmID().equals("356841128") && mHeaderData.getType() == 14 && !mElementosAdapter.spinnerValueValidation()) {
            return;
        } else if (MDB.getConnection().getmID().equals("356841128") && (mHeaderData.getType() == 15 || mHeaderData.getType() == 16) && !mElementosAdapter.customBetaValidatorRacInf()) {
            return;
        } else if (MDB.getConnection().getmID().equals("155768069") && mHeaderName.contains("yema") && !mElementosAdapter.florescencia_tamano()) {
            return;
        } else if (MDB.getConnection().getmID().equals("212154823") && mHeaderName.contains("Floración") && !mElementosAdapter.florescencia_avoamerica()) {
            return;
        } else if (MDB.getConnection().getmID().equals("232435234") && mHeaderName.contains("Poda") && !mElementosAdapter.CompararTotales()) {
            return;
        } else if (MDB.getConnection().getmID().equals("232435234") && mHeaderName.contains("Brotacion") && !mElementosAdapter.CompararTotalesBrotacion()) {
            return;
        } else if (MDB.getConnection().getmID().equals("232435234") && mHeaderData.getType() == 11 && !mElementosAdapter.getAboveZeroValue()) {
            return;
        } else if (!mElementosAdapter.checkIfListAreEmpty()) {
            return;
        } else if (MDB.getConnection().getmID().equals("962814520") && mHeaderData.getType() == 2 && mElementosAdapter.values_below_pauta()) {
            return;
        } else if(MDB.getConnection().getmID().equals("396558741") && mHeaderData.getType() == 1 && mElementosAdapter.max_value_mantada()){
            return;
        }else if(MDB.getConnection().getmID().equals("641876593") && mHeaderData.getType() == 33 && mElementosAdapter.threshold_value()){
            return;
        }else {
            final ArrayList<DataDetail> list = new ArrayList<>();
            final String timeEvaluated = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            final Lote lote = (Lote) mLotes.getSelectedItem();
            final String key_combination = mHeaderAdapter.getCombination();
            final CartillaHeadKey cartillaHeadKey = new CartillaHeadKey();
            cartillaHeadKey.setCod_lote(lote.getId_lote());
            cartillaHeadKey.setId_eval(mHeaderData.getId());
            cartillaHeadKey.setId_cartilla(mHeaderData.getType());
            cartillaHeadKey.setTime_evaluated(timeEvaluated);
            cartillaHeadKey.setKey_combination(key_combination);
            // A comment never set in this session is read from the saved record of this
            // combination (flag true); the photo path uses the same lookup with flag false.
            if (comment == null) {
                comment = MDB.getCommentAndPhotoPathFromCombination(mHeaderData.getId(), ((Lote) mLotes.getSelectedItem()).getId_lote(), mHeaderAdapter.getCombination(), true);
            }
            cartillaHeadKey.setComment(comment);

            if (mCurrentPhotoPath == null) {
                mCurrentPhotoPath = MDB.getCommentAndPhotoPathFromCombination(mHeaderData.getId(), ((Lote) mLotes.getSelectedItem()).getId_lote(), mHeaderAdapter.getCombination(), false);
            }
            cartillaHeadKey.setPhoto_path(mCurrentPhotoPath);

            // Uses whichever fix reports the lower accuracy value; equal values keep
            // currentPosition. With fused_loc at 8 and currentPosition at 15, the fused
            // coordinates are stored. Both latitude and longitude use the same comparison, so they
            // come from one fix.
            if (isGpsActive) {
                double lat = fused_loc.getAccuracy() < currentPosition.getAccuracy() ? fused_loc.getLatitude() : currentPosition.getLatitude();
                cartillaHeadKey.setLatitude(lat);
                double lon = (fused_loc.getAccuracy() < currentPosition.getAccuracy()) ? fused_loc.getLongitude() : currentPosition.getLongitude();
                cartillaHeadKey.setLongitude(lon);
            } else {
                cartillaHeadKey.setLatitude(0.0);
                cartillaHeadKey.setLongitude(0.0);
            }
            // One DataDetail per element, built in an instance initializer. PICTURE uses the
            // holder's value, or the item's stored value when the holder value is null. DATE and
            // TIME placeholders become null. The CVSEL placeholder becomes null, and with no
            // holder the value is left unset. Any other content uses the holder value or null.
            for (final ItemElemento item : mElementosAdapter.getmItems()) {
                DataDetail dataDetail = new DataDetail() {
                    {
                        setId_item(item.getId_item());
                        if (item.getContent() != null) {
                            if (item.getContent().equals("PICTURE")) {
                                if(item.getHolderViewReference() == null || item.getHolderViewReference().dataValue() == null) {
                                    setValue(item.getHolderViewReference() != null ? item.getValue() : null);
                                }else{
                                    setValue(item.getHolderViewReference() != null ? item.getHolderViewReference().dataValue() : null);
                                }
                            } else if (item.getContent().equals("DATE") || item.getContent().equals("TIME")) {
                                if (item.getHolderViewReference() != null) {
                                    if (item.getHolderViewReference().dataValue().equals(mContext.getString(R.string.toma_fecha)) || item.getHolderViewReference().dataValue().equals(mContext.getString(R.string.toma_tiempo))) {
                                        setValue(null);
                                    } else {
                                        setValue(item.getHolderViewReference().dataValue());
                                    }
                                } else {
                                    setValue(null);
                                }
                            } else if (item.getContent().equals("CVSEL")) {
                                if (item.getHolderViewReference() != null) {
                                    if (mContext.getString(R.string.sel_prod).equals(item.getHolderViewReference().dataValue())) {
                                        setValue(null);
                                    } else {
                                        setValue(item.getHolderViewReference().dataValue());
                                    }
                                }
                            } else {
                                setValue(item.getHolderViewReference() != null ? item.getHolderViewReference().dataValue() : null);
                            }
                        } else {
                            setValue(item.getHolderViewReference() != null ? item.getHolderViewReference().dataValue() : null);
                        }
                    }
                };
                list.add(dataDetail);
            }
            // -1 means no saved row exists for this key; any other id asks before overwriting that
            // row.
            final long _id = MDB.getIDFromCombo(cartillaHeadKey);
            Variedad var = null;
            if (hasVariedades) {
                var = ((Variedad) mVariedades.getSelectedItem());
            }
            // The variety check runs after the details are built; a selected variety with a null
            // id stops the save with a toast.
            if (hasVariedades && var.getId_variedad() == null) {
                Toast.makeText(mContext, "Seleccione una variedad.", Toast.LENGTH_SHORT).show();
                return;
            }
            if (_id != -1) {
                cartillaHeadKey.setId(_id);
                final Variedad aux = var;
                new AlertDialog.Builder(mContext)
                        .setTitle("Aviso Sobreescritura")
                        .setMessage("Ya existen datos, ¿Desea sobreescribirlos? Nota: La observación hecha también será sobreescrita.")
                        .setPositiveButton("Sí", (dialog, which) -> {
                            getSaveResponse(cartillaHeadKey, list, true, aux);
                        })
                        .setNegativeButton("Cancelar", null)
                        .show();
            } else {
                getSaveResponse(cartillaHeadKey, list, false, var);
            }
        }
    }

    /**
     * Writes the evaluation. OK and DUPLICATE both mark the combination as saved, clear the photo
     * path and advance to the next combination once the dialog is dismissed; ERROR only shows the
     * dialog and keeps the photo path for a retry.
     */
    private void getSaveResponse(final CartillaHeadKey cartillaHeadKey, final ArrayList<DataDetail> list, final boolean reWrite, final Variedad variedad) {
        RESPONSE response = MDB.saveEvaluation(cartillaHeadKey, list, reWrite, variedad, canTakePhoto);
        switch (response) {
            case OK:
            case DUPLICATE:
                mHeaderAdapter.paintSavedCombo();
                mCurrentPhotoPath = null;
                new AlertDialog.Builder(mContext)
                        .setTitle(response.getTitle())
                        .setMessage(response.getMessage())
                        .setPositiveButton("Ok", null)
                        .show()
                        .setOnDismissListener(dialog -> {
                            mHeaderAdapter.goToNext();
                        });
                break;
            case ERROR:
                new AlertDialog.Builder(mContext)
                        .setTitle(response.getTitle())
                        .setMessage(response.getMessage())
                        .setPositiveButton("Ok", null)
                        .show();
                break;
        }
    }

    /**
     * Returns true for a click within 1000 ms of the last accepted one and leaves the timestamp
     * alone; otherwise it records now. With an accepted click at 5000 ms, a click at 5600 is
     * rejected and one at 6100 passes. Save, comment and camera share this timestamp.
     */
    private boolean IsClickTwice() {
        //Asegurarse de que no doble click al botón
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Opens the system location settings with request code 1000, which onActivityResult ignores.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("El GPS no está habilitado. Para habilitarlo presione \"Ir\" ");
        alertDialog.setPositiveButton("Ir", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1000);
        });
        alertDialog.show();
    }

    /**
     * Tests only the outer boundary, so holes in the polygon are ignored; geodesic false treats
     * edges as straight lines in Mercator projection.
     */
    private boolean CheckUserInsidePolygon(Location subject, GeoJsonPolygon polygon) {
        return PolyUtil.containsLocation(new LatLng(subject.getLatitude(), subject.getLongitude()), polygon.getOuterBoundaryCoordinates(), false);
    }

    /**
     * Selects the first lote whose id matches; no match shows a toast, and any exception during
     * the search, such as a failed cast, is caught and reported with a toast.
     */
    private void setLoteToSpinner(String selectedLote) {
        try {
            int index = -1, count = mLotes.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                if (((Lote) mLotes.getAdapter().getItem(i)).getId_lote().equals(selectedLote)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                mLotes.setSelection(index);
            } else {
                Toast.makeText(mContext, "No se encontro el lote en el arreglo", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Hubo un error al econtrar el lote/polígono", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only for one connection ID, element position 1 and cartilla type 5.
     */
    public boolean pampaBajaCondition(int position) {
        return MDB.getConnection().getmID().equals("987317434") && position == 1 && mHeaderData.getType() == 5;
    }

    /**
     * True only for one connection ID, positions 0 to 2 and cartilla type 14.
     */
    public boolean betaCondition(int position) {
        return MDB.getConnection().getmID().equals("356841128") && (position == 0 || position == 1 || position == 2) && mHeaderData.getType() == 14 ;
    }

    /**
     * In the initial state the database is queried with 1, 1, 1; otherwise the first three
     * combination fields are parsed as integers, so a non-numeric field throws
     * NumberFormatException.
     */
    public ArrayList<Hilera_Planta> betaHPArray(boolean isInitialState) {
        String selectedHeader[] = mHeaderAdapter.getCombination().split(",");
        String campana = MDB.getConfig().getId_campana();
        String selected_lote = ((Lote) mLotes.getSelectedItem()).getId_lote();
        int par_inter, par_hilera, par_planta;
        if (isInitialState) {
            par_inter = par_hilera = par_planta = 1;
        } else {
            par_inter = Integer.parseInt(selectedHeader[0]);
            par_hilera = Integer.parseInt(selectedHeader[1]);
            par_planta = Integer.parseInt(selectedHeader[2]);
        }
        return MDB.getHileraPlantaFromDataHelper(campana, selected_lote, par_inter, par_hilera, par_planta);
    }

    /**
     * Returns the second comma-separated field of the current combination, so "1,4,7" gives "4".
     */
    public String selectedSpnHeader() {
        return mHeaderAdapter.getCombination().split(",")[1];
    }

    /**
     * Drops both photo paths and sweeps the folders, so a photo file no record references is
     * deleted.
     */
    public void setPhotoPathNull() {
        mCurrentPhotoPath = null;
        mTemporalPhotoPath = null;
        DeletePhotosWhitoutHeader();
    }

    /**
     * Collects paths referenced by saved records (header photos plus element pictures), lists the
     * plain files directly in the pictures folder and in elementPicture, and deletes each listed
     * file not in that set. Subfolders such as tempStorage are skipped because only files are
     * listed. Matching is by exact absolute path string.
     */
    private void DeletePhotosWhitoutHeader() {
        ArrayList<String> photosPaths = MDB.getAllPhotosPath();
        ArrayList<String> stockPhotosPath = new ArrayList<>();
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // If the pictures folder cannot be listed, nothing is deleted, element pictures included.
        if (pictures.listFiles() != null) {
            for (File f : Objects.requireNonNull(pictures.listFiles())) {
                if (f.isFile()) {
                    stockPhotosPath.add(f.getAbsolutePath());
                }
            }

            // A null list from the database is treated as no referenced header photos.
            if (photosPaths == null) {
                photosPaths = new ArrayList<>();
            }
            photosPaths.addAll(MDB.getAllElementPicturesPath(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/elementPicture/"));

            ArrayList<String> stockElementPhotosPath = new ArrayList<>();
            File pictures2 = getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/elementPicture");
            if (pictures2.listFiles() != null) {
                for (File f : Objects.requireNonNull(pictures2.listFiles())) {
                    if (f.isFile()) {
                        stockElementPhotosPath.add(f.getAbsolutePath());
                    }
                }
            }

            stockPhotosPath.addAll(stockElementPhotosPath);

            // Keep only the files that no saved record references
            stockPhotosPath.removeAll(photosPaths);
            for (String photo_path : stockPhotosPath) {
                File temp = new File(photo_path);
                if (temp.exists()) {
                    boolean deleted = temp.delete();
                    Log.d("deleted state", String.valueOf(deleted));
                }
            }
        }
    }

    /**
     * Sweeps unreferenced picture files, including a photo taken but never saved, when the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeletePhotosWhitoutHeader();
        defaultBarState();
    }

    /**
     * Kotlin callback signature, so it returns Unit; a denial only logs, and no location manager
     * is created.
     */
    private Unit onDeniedGpsPermissions() {
        Log.i("Location", "Permisos denegados");
        return Unit.INSTANCE;
    }

    /**
     * Builds and configures the location manager, then starts updates; this is the only place the
     * manager is created.
     */
    private Unit onGrantedGpsPermissions() {
        Log.i("Location", "Permisos dados ");
        locationManager = new FusedLocationManager(this);
        locationManager.setupFusedLocation();
        startRequestingLocationUpdate();
        return Unit.INSTANCE;
    }

    /**
     * Registers the fix callback and marks updates as requested. Each fix is stored, then, if GPS
     * recording is on, the bar is reset and repainted by accuracy: up to 12 green, up to 22
     * yellow, up to 50 orange, above 50 red. A fix of 18.5 gives yellow, which saves without a
     * prompt.
     */
    private void startRequestingLocationUpdate() {
        locationManager.startRequestLocationUpdates(
                100,
                3000L,
                0.0f,
                true,
                currentPosition -> {
                    if (locationAchieved) {
                        if (isGpsActive) {
                            GpsIsReady();
                        }
                        locationAchieved = false;
                    }
                    Log.i(TAG, "startRequestingLocationUpdate: " + currentPosition.toString());
                    // The fix is stored before the early return, so currentPosition keeps updating
                    // while recording is off.
                    this.currentPosition = currentPosition;
                    if (!isGpsActive) {
                        return null;
                    }
                    // Resetting first returns the band to BLACK_STATE, and the branches below set
                    // it again from this fix.
                    defaultBarState();
                    gps_status.setText(String.valueOf(this.currentPosition.getAccuracy()));
                    if (this.currentPosition.getAccuracy() <= 12) {
                        gps_status.setTextColor(getColor(R.color.green));
                        findViewById(R.id.lyt_click).setBackgroundColor(getColor(R.color.green));
                        accuracy_intervals = ACCURACY_INTERVALS.GREEN_STATE;
                    } else if (this.currentPosition.getAccuracy() > 12 && this.currentPosition.getAccuracy() <= 22) {
                        gps_status.setTextColor(getColor(R.color.custom_yellow));
                        findViewById(R.id.lyt_click).setBackgroundColor(getColor(R.color.custom_yellow));
                        accuracy_intervals = ACCURACY_INTERVALS.YELLOW_STATE;
                    } else if (this.currentPosition.getAccuracy() > 22 && this.currentPosition.getAccuracy() <= 50) {
                        gps_status.setTextColor(getColor(R.color.darkorange));
                        findViewById(R.id.lyt_click).setBackgroundColor(getColor(R.color.darkorange));
                        accuracy_intervals = ACCURACY_INTERVALS.ORANGE_STATE;
                    } else if (this.currentPosition.getAccuracy() > 50) {
                        gps_status.setTextColor(getColor(R.color.red));
                        findViewById(R.id.lyt_click).setBackgroundColor(getColor(R.color.red));
                        accuracy_intervals = ACCURACY_INTERVALS.RED_STATE;
                    }
                    if (accuracy_intervals != ACCURACY_INTERVALS.BLACK_STATE && isGpsActive) {
                        GpsIsReady();
                    }
                    return null;
                }
        );
        requestingLocations = true;
    }

    /**
     * Idle look of the GPS bar: "--" in white, band BLACK_STATE, and the off icon grey while
     * recording is on or red while it is off. Called from pause, stop, destroy, the GPS toggle and
     * before each fix.
     */
    private void defaultBarState() {
        gps_status.setText("--");
        gps_status.setTextColor(getColor(R.color.white));
        findViewById(R.id.lyt_click).setBackgroundColor(getColor(R.color.low_dark));
        accuracy_intervals = ACCURACY_INTERVALS.BLACK_STATE;

        if (isGpsActive) {
            mGpsView.setImageResource(R.drawable.ic_gps_off);
            mGpsView.setColorFilter(ContextCompat.getColor(mContext, R.color.dark_grey));
        } else {
            mGpsView.setImageResource(R.drawable.ic_gps_off);
            mGpsView.setColorFilter(ContextCompat.getColor(mContext, R.color.red));
        }
    }

    /**
     * With recording off it saves without a location. Green and yellow bands save at once; orange
     * and red ask first; BLACK_STATE does nothing, though onClick already blocks it. The location
     * is captured now, while save still compares it with whatever currentPosition holds when it
     * runs.
     */
    private void accuracyForSave() {
        if (!isGpsActive) {
            save(null);
            return;
        }
        NewLocation currentLoc = currentPosition;
        switch (accuracy_intervals) {
            case GREEN_STATE:
            case YELLOW_STATE:
                save(currentLoc);
                break;

            case ORANGE_STATE:
            case RED_STATE:
                new AlertDialog.Builder(mContext)
                        .setTitle("Ubicación poco precisa")
                        .setMessage("¿Desea guardar de todas formas?")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            save(currentLoc);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Request 2 is the form photo, request 3 an element picture whose paths live in static fields
     * of ElementPicture, and 1000 returns from location settings and does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:

                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The image is scaled to a height of 500 with proportional width using integer
                    // division, so 4000x3000 becomes 666x500, rotated by zero degrees, written as
                    // JPEG quality 90 into the pictures folder with the same name, and the temp
                    // file is deleted.
                    mCurrentPhotoPath = mTemporalPhotoPath;
                    File temp_photo = new File(mCurrentPhotoPath);
                    String pictures = AppUtils.pictureFolder(mContext);
                    Bitmap mBitmap = BitmapFactory.decodeFile(pictures + "/tempStorage/" + mCurrentPhotoPath.substring(mCurrentPhotoPath.lastIndexOf("/") + 1));
                    Matrix mMatrix = new Matrix();
                    mMatrix.postRotate(0);
                    int resize = 500;
                    int new_width = (mBitmap.getWidth() * resize) / mBitmap.getHeight();
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(mBitmap, new_width, resize, true);
                    Bitmap finalBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), mMatrix, true);
                    File final_photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), mCurrentPhotoPath.substring(mCurrentPhotoPath.lastIndexOf("/") + 1));
                    try (FileOutputStream mFileOutputStream = new FileOutputStream(final_photo)) {
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, mFileOutputStream);
                        mFileOutputStream.flush();
                        mBitmap.recycle();
                        finalBitmap.recycle();

                        if (temp_photo.exists()) {
                            boolean deleted = temp_photo.delete();
                            Log.d("deleted state", String.valueOf(deleted));
                        }
                        // mCurrentPhotoPath now points at the scaled copy, which save stores with
                        // the combination.
                        mCurrentPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + mCurrentPhotoPath.substring(mCurrentPhotoPath.lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a write failure the path is cleared and the break skips the success
                        // toast.
                        mCurrentPhotoPath = null;
                        Toast.makeText(mContext, "No se pudo guardar la foto", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    Log.d("CAMERA", "onActivityResult: Picture taken");
                    Toast.makeText(mContext, "Se tomo la foto con éxito", Toast.LENGTH_SHORT).show();
                } else if (resultCode == RESULT_CANCELED) { // CANCELED
                    File temp = new File(mTemporalPhotoPath);
                    if (temp.exists()) {
                        boolean deleted = temp.delete();
                        Log.d("deleted state", String.valueOf(deleted));
                    }
                    mTemporalPhotoPath = null;
                    Toast.makeText(mContext, "Se canceló la toma de foto", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // Same scaling as the form photo, but it reads from and writes to
                    // elementPicture folders; a failure here is only printed and the success toast
                    // still follows.
                    ElementPicture.mCurrentPhotoPath = ElementPicture.mTemporalPhotoPath;
                    File temp_photo = new File(ElementPicture.mCurrentPhotoPath);
                    Bitmap mBitmap = BitmapFactory.decodeFile(AppUtils.pictureFolder(mContext) + "/elementPicture/tempStorage/" + ElementPicture.mCurrentPhotoPath.substring(ElementPicture.mCurrentPhotoPath.lastIndexOf("/") + 1));
                    Matrix mMatrix = new Matrix();
                    mMatrix.postRotate(0);
                    int resize = 500;
                    int new_width = (mBitmap.getWidth() * resize) / mBitmap.getHeight();
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(mBitmap, new_width, resize, true);
                    Bitmap finalBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), mMatrix, true);
                    File final_photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/elementPicture", ElementPicture.mCurrentPhotoPath.substring(ElementPicture.mCurrentPhotoPath.lastIndexOf("/") + 1));
                    try (FileOutputStream mFileOutputStream = new FileOutputStream(final_photo)) {
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, mFileOutputStream);
                        mFileOutputStream.flush();
                        mBitmap.recycle();
                        finalBitmap.recycle();

                        if (temp_photo.exists()) {
                            boolean deleted = temp_photo.delete();
                            Log.d("deleted state", String.valueOf(deleted));
                        }
                        ElementPicture.mCurrentPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/elementPicture/" + ElementPicture.mCurrentPhotoPath.substring(ElementPicture.mCurrentPhotoPath.lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.d("CAMERA", "onActivityResult: Picture taken");
                    Toast.makeText(mContext, "Se tomo la foto con éxito", Toast.LENGTH_SHORT).show();
                } else if (resultCode == RESULT_CANCELED) { // CANCELED
                    File temp = new File(ElementPicture.mTemporalPhotoPath);
                    if (temp.exists()) {
                        boolean deleted = temp.delete();
                        Log.d("deleted state", String.valueOf(deleted));
                    }
                    // Takes the element id between "element_" and the next underscore in the temp
                    // path, so ".../element_12_x.jpg" gives 12, and clears the picture of each
                    // matching element.
                    int pos_0 = ElementPicture.mTemporalPhotoPath.indexOf("element_") + 8;
                    int pos_1 = ElementPicture.mTemporalPhotoPath.indexOf("_", pos_0);
                    String id_elemento = ElementPicture.mTemporalPhotoPath.substring(pos_0, pos_1);
                    for (ItemElemento item : mElementosAdapter.getmItems()) {
                        if (item.getId_item() == Integer.parseInt(id_elemento)) {
                            ((ElementPicture) item.getHolderViewReference()).setValue(null);
                        }
                    }
                    ElementPicture.mTemporalPhotoPath = null;
                    Toast.makeText(mContext, "Se canceló la toma de foto", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The third menu item is made visible only for one connection ID; the others keep the
     * visibility set in the menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.eval_form_menu, menu);
        if (MDB.getConnection().getmID().equals("684321873")) {
            menu.getItem(2).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Upload runs only after confirmation, in the background task below.
        if (id == R.id.opt_sendData) {
            new AlertDialog.Builder(mContext)
                    .setTitle("Los datos serán exportados al servidor")
                    .setMessage("¿Está seguro de continuar?\n\nNota: Es necesario tener conexión a Internet.")
                    .setPositiveButton("Enviar", (dialog, which) -> new sendDataToServer().execute())
                    .setNegativeButton("Cancelar", null)
                    .show();
            return true;
        } else if (id == R.id.opt_resume) {
            Intent mIntent = new Intent(mContext, Resume_Details.class);
            mIntent.putExtra("eval_id", mHeaderData.getId());
            mIntent.putExtra("id_cartilla", mHeaderData.getType());
            mIntent.putExtra("cartilla_name", mHeaderName);
            startActivity(mIntent);
            return true;
        } else if (id == R.id.opt_detEval) {
            Intent mIntent = new Intent(mContext, Resume_Details.class);
            mIntent.putExtra("show_resume", true);
            mIntent.putExtra("eval_id", mHeaderData.getId());
            mIntent.putExtra("cartilla_name", mHeaderName);
            startActivity(mIntent);
            return true;
        } else if (id == R.id.opt_map) {
            Intent mIntent = new Intent(mContext, MapsActivity.class);
            mIntent.putExtra("id", mHeaderData.getId());
            startActivity(mIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the three buttons, each behind the shared double-click guard.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonSave) {
            if (IsClickTwice()) {
                return;
            }

            // With recording on, saving needs the system GPS provider enabled and a fix in a
            // colored band.
            if (isGpsActive) {
                LocationManager lmanager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
                boolean gps_enabled = lmanager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gps_enabled) {
                    Toast.makeText(mContext, "La ubicación se encuentra desactivada", Toast.LENGTH_SHORT).show();
                    defaultBarState();
                    return;
                }

                if (accuracy_intervals == ACCURACY_INTERVALS.BLACK_STATE) {
                    Toast.makeText(mContext, "Capturando nueva ubicación...espere...", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            accuracyForSave();

        } else if (id == R.id.btn_obs) {
            if (IsClickTwice()) {
                return;
            }

            // The comment text is loaded lazily like in save. Aceptar keeps the edited text,
            // Cancelar keeps the loaded value, and Borrar clears both the field and the comment.
            View comment_view = LayoutInflater.from(mContext).inflate(R.layout.commnet_prompt,
                    findViewById(R.id.lyt_click), false);
            if (comment == null) {
                comment = MDB.getCommentAndPhotoPathFromCombination(mHeaderData.getId(),
                        ((Lote) mLotes.getSelectedItem()).getId_lote(),
                        mHeaderAdapter.getCombination(), true);
            }

            EditText txt = comment_view.findViewById(R.id.userInput);
            txt.setText(comment);

            final android.app.AlertDialog comment_dialog = new android.app.AlertDialog.Builder(mContext, R.style.AlertDialogCustom2)
                    .setCancelable(false)
                    .setView(comment_view)
                    .setPositiveButton("Aceptar", (dialog, which) -> comment = txt.getText().toString())
                    .setNeutralButton("Borrar", null)
                    .setNegativeButton("Cancelar", null)
                    .create();

            comment_dialog.setOnShowListener(dialog -> {
                final Button reset_btn = comment_dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                // Setting the listener after show replaces the default neutral handling, so Borrar
                // clears the text without closing the dialog.
                reset_btn.setOnClickListener(v1 -> {
                    txt.setText("");
                    comment = txt.getText().toString();
                });
            });
            comment_dialog.show();

        } else if (id == R.id.btn_camera) {
            if (IsClickTwice()) {
                return;
            }
            // Position 0 of the variety spinner counts as no variety, so a photo needs a real
            // variety first.
            if (mVariedades != null && mVariedades.getSelectedItemPosition() == 0) {
                Toast.makeText(mContext, "Escoja una variedad antes de tomar la foto", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (camera.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mCurrentPhotoPath = null;
                    Toast.makeText(mContext, "Message: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(mContext,
                            "com.drabeto.fenuvaing.fileprovider",
                            photoFile);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(camera, 2);
                }
            }
        }
    }

    /**
     * Send data to the server
     */
    private class sendDataToServer extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Stage being run when the task stopped; each stage sets it first, so onPostExecute maps a
         * failure to connection, data or photo messages.
         */
        private ERROR_TYPE error_type;
        ProgressBar progressBar;
        AlertDialog dialog;
        ArrayList<HeadData> datos;
        /**
         * Per-stage success flags; both start false in onPreExecute, so the unboxing in
         * onPostExecute always finds a value.
         */
        HashMap<String, Boolean> validations = new HashMap<>();
        /**
         * Becomes true only after the connection, data and photo stages all finish without failing
         * or throwing.
         */
        boolean sending_state = false;
        String error = "Hubo un error al enviar. Contacte a soporte.";
        String log_error = "";
        String title = "Ha ocurrido un error!";
        String success = "datos enviados correctamente";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An indeterminate bar in a dialog that cannot be cancelled blocks the form until the
            // task ends.
            progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(true);
            validations.put("data", false);
            validations.put("photos", false);
            dialog = new AlertDialog.Builder(mContext)
                    .setTitle("Enviando datos al servidor...")
                    .setCancelable(false)
                    .setMessage("Espere...")
                    .setView(progressBar)
                    .show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                FenUvaService fenUvaService = FenUvaService.getInstance();

                error_type = ERROR_TYPE.CHECK_INTERNET;
                if (!fenUvaService.setConnectionString()) {
                    error = "No tiene conexión a Internet o no es posible conectarse al servidor";
                    return sending_state;
                }
                error_type = ERROR_TYPE.DATA;
                //data to send
                String evaluations_filters = (MDB.getConnection().getmID().equals("962814520")) ?
                        "" : " AND sent=0";
                datos = MDB.getEvaluationsToSend(mHeaderData, evaluations_filters);
                if (datos != null && datos.size() != 0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(datos);
                    if (fenUvaService.sendEvaluationData(json, "Data/Mov/sendData")) {
                        MDB.setEvalationsAsSent(mHeaderData.getId());
                        validations.replace("data", true);
                    } else {
                        return sending_state;
                    }
                } else {
                    // No pending data is not an error; the task moves on to photos.
                    Log.d("state", "no data to send");
                }

                //pictures to send
                error_type = ERROR_TYPE.PHOTOS;
                // Header photos come first, then pictures of PICTURE elements of this cartilla
                // type are appended.
                ArrayList<PhotoFile> remaining_photos = MDB.getPicturesFromHeader(mHeaderData.getId());

                String pathPicture = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/elementPicture/";
                ArrayList<ItemElemento> itemList = MDB.getElementos(mHeaderData.getType());
                boolean hayPicture = false;
                ArrayList<Integer> mPicturesItems = new ArrayList<>();
                for (ItemElemento item : itemList) {
                    if (item.getContent() != null && (item.getContent().equals("PICTURE"))) {
                        mPicturesItems.add(item.getId_item());
                        hayPicture = true;
                    }
                }

                if (hayPicture) {
                    int[] data = new int[mPicturesItems.size()];
                    for (int i = 0; i < mPicturesItems.size(); i++) {
                        data[i] = mPicturesItems.get(i);
                    }
                    ArrayList<PhotoFile> elementPicture = MDB.getPicturesFromHeaderAndElement(mHeaderData.getId(), mPicturesItems, pathPicture);
                    if (remaining_photos == null) {
                        remaining_photos = new ArrayList<>();
                    }
                    remaining_photos.addAll(elementPicture);
                }

                if (remaining_photos != null && remaining_photos.size() > 0) {
                    // Each photo goes as a one-element JSON array with the header date; the first
                    // failure stops the loop, and photos sent before it stay marked as sent.
                    for (PhotoFile photoSended : remaining_photos) {
                        ArrayList<PhotoFile> photoFiles = new ArrayList<>();
                        PhotoFile photoFile = new PhotoFile();
                        photoFile.setDate(mHeaderData.getDate());
                        photoFile.setFileName(photoSended.getFileName());
                        photoFile.setSource(photoSended.getSource());
                        photoFiles.add(photoFile);
                        Gson gson = new Gson();
                        String json = gson.toJson(photoFiles);
                        if (fenUvaService.sendFotos(json, "Data/Mov/Photos")) {
                            // File names containing "element_" mark an element picture as sent;
                            // any other name marks a header photo.
                            if (photoSended.getFileName().contains("element_")) {
                                MDB.setPhotoSentElementPicture(mHeaderData.getId(), photoSended.getFileName());
                            } else {
                                MDB.setPhotoSent(mHeaderData.getId(), photoSended.getFileName());
                            }
                            validations.replace("photos", true);
                            Log.d("FORM_EVAL", "doInBackground: Picks went OK!");
                        } else {
                            Log.d("FORM_EVAL", "doInBackground: Something went wrong with the pics");
                            validations.replace("photos", false);
                            return sending_state;
                        }
                    }
                }
                sending_state = true;
            } catch (Exception e) {
                e.printStackTrace();
                log_error = e.getMessage() != null ? e.getMessage() : "";
            }
            return sending_state;
        }

        /**
         * Closes the progress dialog and reports. On success, data sent wins, then photos only,
         * then nothing new. On failure the title follows the stage, and any exception message is
         * appended, so "timeout" gives "Error al enviar la información (timeout).".
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            dialog.dismiss();
            if (sending_state) {
                if (validations.get("data")) {
                    title = "Envío exitoso";
                    success = "Datos enviados correctamente.";
                } else if (validations.get("photos") && !validations.get("data")) {
                    title = "Envío exitoso";
                    success = "Fotos pendientes enviadas correctamente.";
                } else if (!validations.get("data") && !validations.get("photos")) {
                    title = "Estado de registros";
                    success = "No hay nueva información por enviar.";
                }
                dialog = new AlertDialog.Builder(mContext)
                        .setTitle(title)
                        .setMessage(success)
                        .setCancelable(false)
                        .setPositiveButton("Aceptar", null)
                        .show();
            } else {
                if (error_type == ERROR_TYPE.CHECK_INTERNET) {
                    title = "Conexión inválida";
                    error = "No tiene conexión a Internet o no es posible conectarse al servidor";
                } else if (error_type == ERROR_TYPE.DATA) {
                    title = "Registros no enviados";
                    error = "Error al enviar la información" + (!log_error.equals("") ? " (" + log_error + ")" : "") + ".";
                } else if (error_type == ERROR_TYPE.PHOTOS) {
                    title = "Fotos no enviadas";
                    error = "Error al enviar las imágenes" + (!log_error.equals("") ? " (" + log_error + ")" : "") + ".";
                }
                dialog = new AlertDialog.Builder(mContext)
                        .setTitle(title)
                        .setCancelable(false)
                        .setMessage(error)
                        .setPositiveButton("Aceptar", null)
                        .show();
            }
        }
    }
}
