/*
 * Shows a chart report for one evaluation and shares it as an image. onCreate reads the report
 * type, evaluation id, cartilla id and modulo from the launching intent and fills the lote
 * spinner. Choosing a lote, supervisor or repetition runs a query through Database_Reports.
 * getReport then wraps the returned model in a GraphicalReport, which draws into the view binding.
 * The send button captures the chart layout as a JPEG and shares it through a FileProvider URI.
 * reportType, idEvaluation and idCartilla are set once in onCreate and are read by every later
 * query, so onCreate must run before any listener fires.
 */
package com.drabeto.fenuvaing.App.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Reports;
import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Helper.Supervisor;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoBrotacion;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoBrotacionReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCalidadCanopia;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCalidadCanopiaReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCalidadRaleo;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCalidadRaleoReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCargPot;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCargPotReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoColor;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoColorReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoConteo;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoConteoReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCosecha;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCosechaReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoDiametroBayas;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoDiametroBayasReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoEnvero;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoEnveroReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoFloracion;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoFloracionReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoPodaFormacion;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoPodaFormacionReport;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoPodaProductiva;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoPodaProductivaReport;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own listener for all three spinners and the send button. The handlers tell
 * the sources apart by comparing view ids.
 */
public class ReportActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Chooses the branch in both getReport and onItemSelected. It must hold one of the type
     * numbers those switches list, or no report is built.
     */
    private int reportType;
    /**
     * Passed unchanged to every Database_Reports query in this activity, together with idCartilla.
     */
    private long idEvaluation;
    private int idCartilla;
    /**
     * Created once in onCreate. It serves every lote, supervisor, repetition and report lookup.
     */
    private Database_Reports dbReports;
    private ActivityReportBinding activityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityView = ActivityReportBinding.inflate(getLayoutInflater());
        setContentView(activityView.getRoot());
        dbReports = new Database_Reports(this);
        // Bundle.getInt and getLong return 0 for a missing key. That value would match no case in
        // the report switches.
        Bundle parEvaluation = getIntent().getExtras();
        reportType = parEvaluation.getInt("reportType");
        idEvaluation = parEvaluation.getLong("idEval");
        idCartilla = parEvaluation.getInt("idCartilla");
        String modulo = parEvaluation.getString("modulo");
        // Only lotes matching the modulo, evaluation and cartilla are offered. An empty list
        // leaves the spinner empty, so no report is ever requested.
        ArrayList<Lote> lotes = dbReports.getLotesT(modulo, idEvaluation, idCartilla);
        ArrayAdapter<Lote> loteAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lotes);
        activityView.spnLote.setAdapter(loteAdapter);
        // The spinner reports its initial selection to this listener. That starts the lote,
        // supervisor, repetition chain without a user tap.
        activityView.spnLote.setOnItemSelectedListener(this);
        activityView.spnSup.setOnItemSelectedListener(this);
        activityView.spnRep.setOnItemSelectedListener(this);
        activityView.sendReport.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. EvaluationsActivity is then started
        // explicitly, so the user always lands there rather than on whatever screen is underneath.
        super.onBackPressed();
        Intent intent = new Intent(this, EvaluationsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * This method retrieve a GraphicalReport instance based on the variable reportType
     *
     * @param idLote       this is the id of the lote
     * @param nroSup       this is the number of the supervisor
     * @param nroRep       this is the number of repetition of a sup
     * @param nameLote     this is the name of the lote
     * @return a graphical report class
     */
    private GraphicalReport getReport(String idLote, int nroSup, int nroRep, String nameLote) {
        GraphicalReport report = null;
        // Each case queries its own report model and wraps it in the matching GraphicalReport. A
        // null query result clears the charts and leaves report null, so the caller skips drawing.
        // A type with no case here (for example 4 or 11) also returns null.
        switch (reportType) {
            case 1:
                // The code passed here (286) must equal the codeSup that onItemSelected uses for
                // type 1. Otherwise the supervisor list and the report query filter on different
                // codes. The same pairing holds for types 2, 3, 8 and 12.
                SafcoCosecha reQ1 = dbReports.reportSafco(idEvaluation, idCartilla, idLote, nroSup, nroRep, 286, nameLote);
                if (reQ1 == null) {
                    clearAllCharts();
                } else {
                    // Only type 1 makes the second pie chart, its title and the horizontal chart
                    // visible. Every other type draws with whatever visibility these views already
                    // have.
                    activityView.titleChart2.setVisibility(View.VISIBLE);
                    activityView.titleChart3.setVisibility(View.VISIBLE);
                    activityView.piechart2.setVisibility(View.VISIBLE);
                    activityView.horizontalChart.setVisibility(View.VISIBLE);
                    report = new SafcoCosechaReport(reQ1);
                }
                break;
            case 2:
                SafcoPodaFormacion reQ2 = dbReports.reportSafcoPodaFormacion(idEvaluation, idCartilla, idLote, nroSup, nroRep, 89, nameLote);
                if (reQ2 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoPodaFormacionReport(reQ2);
                }
                break;
            case 3:
                SafcoPodaProductiva reQ3 = dbReports.reportSafcoPodaProductiva(idEvaluation, idCartilla, idLote, nroSup, nroRep, 90, nameLote);
                if (reQ3 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoPodaProductivaReport(reQ3);
                }
                break;
            case 5:
                // Types without supervisors hide the supervisor and repetition labels. Their
                // queries take only evaluation, cartilla and lote, so nroSup and nroRep are
                // ignored.
                activityView.tvSup.setVisibility(View.INVISIBLE);
                activityView.tvRep.setVisibility(View.INVISIBLE);
                SafcoBrotacion reQ5 = dbReports.reportSafcoBrotacion(idEvaluation, idCartilla, idLote, nameLote);
                if (reQ5 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoBrotacionReport(reQ5);
                }
                break;
            case 6:
                activityView.tvSup.setVisibility(View.INVISIBLE);
                activityView.tvRep.setVisibility(View.INVISIBLE);
                SafcoCargPot reQ6 = dbReports.reportSafcoCargPot(idEvaluation, idCartilla, idLote, nameLote);
                if (reQ6 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoCargPotReport(reQ6);
                }
                break;
            case 7:
                activityView.tvSup.setVisibility(View.INVISIBLE);
                activityView.tvRep.setVisibility(View.INVISIBLE);
                SafcoDiametroBayas reQ7 = dbReports.reportSafcoDiametroBayas(idEvaluation, idCartilla, idLote, nameLote);
                if (reQ7 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoDiametroBayasReport(reQ7);
                }
                break;
            case 8:
                SafcoCalidadCanopia reQ8 = dbReports.reportSafcoCalidadCanopia(idEvaluation, idCartilla, idLote, nroSup, nroRep, 168, nameLote);
                if (reQ8 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoCalidadCanopiaReport(reQ8);
                }
                break;
            case 9:
                activityView.tvSup.setVisibility(View.INVISIBLE);
                activityView.tvRep.setVisibility(View.INVISIBLE);
                SafcoConteo reQ9 = dbReports.reportSafcoConteo(idEvaluation, idCartilla, idLote, nameLote);
                if (reQ9 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoConteoReport(reQ9);
                }
                break;
            case 10:
                activityView.tvSup.setVisibility(View.INVISIBLE);
                activityView.tvRep.setVisibility(View.INVISIBLE);
                SafcoFloracion reQ10 = dbReports.reporteSafcoFloracion(idEvaluation, idCartilla, idLote, nameLote);
                if (reQ10 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoFloracionReport(reQ10);
                }
                break;
            case 12:
                // The argument order differs from the other queries: nameLote comes before nroSup,
                // nroRep and the code.
                SafcoCalidadRaleo reQ12 = dbReports.reporteSafcoCalidadRaleo(idEvaluation, idCartilla, idLote, nameLote, nroSup, nroRep, 251);
                if (reQ12 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoCalidadRaleoReport(reQ12);
                }
                break;
            case 13:
                activityView.tvSup.setVisibility(View.INVISIBLE);
                activityView.tvRep.setVisibility(View.INVISIBLE);
                SafcoEnvero reQ13 = dbReports.reporteSafcoEnvero(idEvaluation, idCartilla, idLote, nameLote);
                if (reQ13 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoEnveroReport(reQ13);
                }
                break;
            case 14:
                activityView.tvSup.setVisibility(View.INVISIBLE);
                activityView.tvRep.setVisibility(View.INVISIBLE);
                SafcoColor reQ14 = dbReports.reporteSafcoColor(idEvaluation, idCartilla, idLote, nameLote);
                if (reQ14 == null) {
                    clearAllCharts();
                } else {
                    report = new SafcoColorReport(reQ14);
                }
                break;
        }
        return report;
    }

    /**
     * This method remove all data from each chart
     */
    private void clearAllCharts() {
        // Clears chart data only. Visibility changes made in getReport and the report message text
        // stay as they were.
        activityView.piechart1.clear();
        activityView.piechart2.clear();
        activityView.horizontalChart.clear();
    }

    public void showReport(GraphicalReport report) {
        // The GraphicalReport gets the whole binding and decides for itself which views it fills.
        report.makeReport(activityView);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Charts are wiped before any lookup. If the new selection yields no data or an early
        // return, old charts from a previous selection are not left on screen.
        clearAllCharts();
        if (adapterView.getId() == activityView.spnLote.getId()) {
            Lote loteSel = (Lote) adapterView.getSelectedItem();
            // supervisor code used by each report type; some reports have no supervisor
            int codeSup = 0;
            boolean hasSup = true;
            // Example: type 5 sets hasSup to false, so the else branch below calls getReport with
            // 0 and 0, and case 5 ignores them. Type 1 sets codeSup to 286 and loads supervisors
            // first.
            switch (reportType) {
                case 1:
                    codeSup = 286;
                    break;
                case 2:
                    codeSup = 89;
                    break;
                case 3:
                    codeSup = 90;
                    break;
                case 8:
                    codeSup = 168;
                    break;
                case 12:
                    codeSup = 251;
                    break;
                case 4:
                    codeSup = 128;
                    break;
                case 5:
                case 6:
                case 7:
                case 9:
                case 10:
                case 13:
                case 14:
                    hasSup = false;
                    break;
            }

            if (hasSup) {
                // Supervisors are looked up for the chosen lote and filtered by the type's code.
                ArrayList<Supervisor> sups = dbReports.getSups(loteSel.getId_lote(), idEvaluation, idCartilla, codeSup);
                activityView.spnSup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, sups));
                // Read right after the new adapter is set, this is the first supervisor, or null
                // when the list is empty. The null case yields an empty repetition list.
                Supervisor supSel = (Supervisor) activityView.spnSup.getSelectedItem();
                ArrayList<String> nroS = supSel == null ? new ArrayList<>() : dbReports.getNroRep(loteSel.getId_lote(), idEvaluation, idCartilla, supSel.getNro_sup());
                // Supervisor and repetition lists are rebuilt together here, so a report can be
                // drawn at once from the first supervisor and first repetition.
                activityView.spnRep.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nroS));
                // no supervisor or repetition in this lote: nothing to report
                if (nroS.isEmpty()) return;
                // Repetition numbers arrive as strings and are parsed back to int. A non-numeric
                // entry would throw NumberFormatException.
                int nroRepSel = Integer.parseInt(activityView.spnRep.getSelectedItem().toString());
                GraphicalReport linkedReport = getReport(loteSel.getId_lote(), supSel.getNro_sup(), nroRepSel, loteSel.getName_lote());
                if (linkedReport != null) {
                    showReport(linkedReport);
                }
            } else {
                // GONE removes both spinners from the layout, not just their content, for types
                // without supervisors.
                activityView.spnSup.setVisibility(View.GONE);
                activityView.spnRep.setVisibility(View.GONE);
                GraphicalReport linkedReport = getReport(loteSel.getId_lote(), 0, 0, loteSel.getName_lote());
                if (linkedReport != null) {
                    showReport(linkedReport);
                }
            }
        } else if (adapterView.getId() == activityView.spnSup.getId()) {
            Supervisor supSel = (Supervisor) adapterView.getSelectedItem();
            Lote loteSel = (Lote) activityView.spnLote.getSelectedItem();
            // Changing the supervisor reloads that supervisor's repetitions for the current lote.
            // The report is then redrawn with the first one.
            ArrayList<String> nroS = dbReports.getNroRep(loteSel.getId_lote(), idEvaluation, idCartilla, supSel.getNro_sup());
            activityView.spnRep.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nroS));
            // With no repetitions, the cleared charts stay empty and nothing is queried.
            if (nroS.isEmpty()) return;
            int nroRepSel = Integer.parseInt(activityView.spnRep.getSelectedItem().toString());
            GraphicalReport linkedReport = getReport(loteSel.getId_lote(), supSel.getNro_sup(), nroRepSel, loteSel.getName_lote());
            if (linkedReport != null) {
                showReport(linkedReport);
            }
        } else if (adapterView.getId() == activityView.spnRep.getId()) {
            Lote loteSel = (Lote) activityView.spnLote.getSelectedItem();
            // The lote and supervisor are read from their spinners. Only the repetition comes from
            // this event.
            Supervisor supSel = (Supervisor) activityView.spnSup.getSelectedItem();
            // This branch runs only when spnRep has a selection, so getSelectedItem is not null
            // here.
            int nroRepSel = Integer.parseInt(activityView.spnRep.getSelectedItem().toString());
            GraphicalReport linkedReport = getReport(loteSel.getId_lote(), supSel.getNro_sup(), nroRepSel, loteSel.getName_lote());
            if (linkedReport != null) {
                showReport(linkedReport);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Saves a capture of the given view and returns the file. IOException from writing is passed
     * to the caller.
     */
    private File getScreenShot(View view,String title) throws IOException {
        File file = new File(AppUtils.appParentFolder(this), "ScreenshotFolder");
        if (!file.exists()) {
            // mkdir creates only the last folder level, so the parent returned by
            // AppUtils.appParentFolder must already exist. The result is only logged.
            boolean mkdir = file.mkdir();
            Log.d("ReportActivity", "sc: Folder for sc data created --> " + mkdir);
        }
        // hh is the 12-hour clock with no AM/PM marker. Captures made exactly twelve hours apart
        // with the same title would get the same name, and the later one overwrites the earlier.
        SimpleDateFormat timeStamp = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss", Locale.getDefault());
        Date now = new Date();
        Bitmap bmp = takeScreenShot(view);
        // Example: a title of "report" gives a name ending in "_report_screenshot.jpg" after the
        // timestamp.
        final String nameFile = timeStamp.format(now) + "_"+title+"_screenshot" + ".jpg";
        File imagePath = new File(file, nameFile);
        // try-with-resources closes the stream even if compress or flush fails.
        try (FileOutputStream fout = new FileOutputStream(imagePath)) {
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
        }
        return imagePath;
    }

    private Uri getUri(File path) {
        // The authority is the package name plus ".fileprovider". FileProvider throws
        // IllegalArgumentException when no provider with this authority is declared, or when the
        // file lies outside its configured paths.
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", path);
    }

    private Bitmap takeScreenShot(View v) {
        // Bitmap.createBitmap throws if the view has zero width or height, so the view must
        // already be laid out. RGB_565 uses 16 bits per pixel and has no alpha channel.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        // Draws the view and its children onto the bitmap at their current size, including
        // off-screen parts of the view's own bounds.
        v.draw(c);
        return b;
    }

    private void sentScreenShots() throws IOException {
        // An empty report message is taken to mean no report was drawn. In that case nothing is
        // captured or shared.
        int textConclusion = activityView.textReportMessage.getText().length();
        if(textConclusion==0){
            Toast.makeText(this,"No Data",Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the lytCharts layout is captured, as a single image, and shared with the JPEG MIME
        // type.
        File reportSend = getScreenShot(activityView.lytCharts,"report");
        ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(this);
        intentBuilder.addStream(getUri(reportSend));
        intentBuilder.setType("image/jpeg");
        intentBuilder.setChooserTitle("Eliga una opción de envío");
        // The system chooser lists the apps that accept an image stream. The URI comes from
        // FileProvider so other apps can read the file.
        intentBuilder.startChooser();

    }

    private ArrayList<File> getCharts() throws IOException {
        ArrayList<File> charts = new ArrayList<>();
        // The first pie chart's center text is the signal that charts hold data. The list
        // therefore has zero or one file.
        if (activityView.piechart1.getCenterText().length() > 0) {
            charts.add(getScreenShot(activityView.lytCharts, "charts"));
        }
        return charts;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == activityView.sendReport.getId()) {
            try {
                // Any IOException from capturing or writing the file is handled here. The stack
                // trace is printed and a short toast tells the user the capture failed.
                sentScreenShots();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "No se pudo crear la captura del reporte", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
