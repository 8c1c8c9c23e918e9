/*
 * Renders a SafcoCosecha into the report screen as three MPAndroidChart charts and a text message.
 * makeReport first draws a pie of the per-crate averages, then a pie of the serious defects, then
 * a horizontal bar chart of quality defects as a percentage of total bunches. Last it sets the
 * text built by messageToSend. The data object must have both defect maps set, because every chart
 * step and the text read their sizes or contents without a null check.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import android.graphics.Color;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class SafcoCosechaReport implements GraphicalReport {
    private final SafcoCosecha data;
    private final DecimalFormat format;

    public SafcoCosechaReport(SafcoCosecha data) {
        this.data = data;
        this.format = new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding binding) {
        showReportProm(binding);
        showReportGraves(binding);
        showReportQuality(binding);

        // The text is set after the charts, with the same string that messageToSend returns to
        // other callers.
        binding.textReportMessage.setText(messageToSend());
    }

    @Override
    public String messageToSend() {
        // The header joins the report number, the lot and the supervisor on one line.
        String lote =  data.getNroRep() + ". " + data.getLote() + " COSECHA INTEGRADA" + " SUP. " + data.getSupervisor() + "\n";
        String line = "--------------------------------------------------------" + "\n";

        String defectsDetected = "";
        // The defects section is added when either code array is non-null, which happens once its
        // setter found a non-empty map. If both worker strings are empty, only the section heading
        // is printed.
        if (data.getSignficantCodesTocheck() != null || data.getQualitytCodesTocheck() != null) {
            defectsDetected = "Códigos a Revisar: " + "\n" +
                    getDefectsDetected();
        }

        String content = "Total de jabas: " + data.getTotalJabas() + "\n" +
                "Prom. Rac/Jaba: " + data.getPromRacXJaba() + "\n" +
                "Prom. Pam/Jaba: " + data.getPromPamXJaba() + "\n";

        String defectsGraves = "Defectos Graves Importantes: " + "\n" +
                "N° Jabas/Graves: " + data.getJabasXGraves() + " (" + format.format(data.getJabasGravesPercentage()) + "%) " + "\n" +
                "N° Rac/Graves: " + data.getRacXGraves() + " (" + format.format(data.getRacGravesPercentage()) + "%) " + "\n";
        String desgrane = "Peso prom. Desgrane/Jaba: " + format.format(data.getPesoDesgrane()) + " gr" + "\n" +
                "% Desgrane/Jaba: " + format.format(data.getPromDesgraneXJaba()) + "%" + "\n";
        String personal = data.getTypePersonal() + "Personal/" + data.getTypeIsla() + "Isla";

        // Sections are joined with dashed separators. The defects section and its trailing
        // separator are added only when that section is non-empty.
        return lote +
                line + content +
                line + defectsGraves +
                line + (!defectsDetected.equals("") ? defectsDetected + line : "") +
                desgrane +
                line + personal;
    }

    /**
     * Emits one line for each worker code string that is not empty, serious first; both getters
     * must return non-null or equals throws.
     */
    private String getDefectsDetected() {
        String significantCodes = "Defectos graves: " + data.getSignificantCodesWorker() +"\n";
        String qualityCodes = "Defectos calidad: " + data.getQualityCodesWorker() +  "\n";
        String defectsGraves = "";
        String defectsCalidad = "";
        if (!data.getSignificantCodesWorker().equals("")) defectsGraves = significantCodes;
        if (!data.getQualityCodesWorker().equals("")) defectsCalidad = qualityCodes;
        return defectsGraves + defectsCalidad;
    }

    /**
     * Joins the codes with commas and deletes the last one, so {1,4,7} gives "1,4,7". A null array
     * gives "", and an empty array also gives "" because nothing is deleted.
     */
    private String getDefectsString(int[] codes) {
        if (codes == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int code : codes) {
            builder.append(code).append(",");
        }

        if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    /**
     * The center text shows the crate total, and the legend is hidden because the slices carry
     * their own labels. invalidate forces the redraw with the new data.
     */
    private void showReportProm(ActivityReportBinding binding) {
        final PieChart piechart1 = binding.piechart1;
        piechart1.getDescription().setEnabled(false);
        piechart1.setCenterText("Total de jabas " + data.getTotalJabas());
        piechart1.setCenterTextSize(16f);
        piechart1.setCenterTextColor(Color.WHITE);
        piechart1.setHoleRadius(30);
        piechart1.setHoleColor(Color.TRANSPARENT);
        piechart1.setTransparentCircleRadius(0);
        piechart1.setEntryLabelColor(Color.WHITE);
        final Legend legend = piechart1.getLegend();
        legend.setEnabled(false);
        PieData pieData = generatePieData();
        piechart1.setData(pieData);
        binding.piechart1.invalidate();
    }

    private void showReportGraves(ActivityReportBinding binding) {
        binding.titleChart2.setText("Defectos Grave");
        // The title is set before the early return, so the heading shows even when there is no
        // serious-defect chart.
        if (data.getSignificantDefects().size() == 0) return;
        final PieChart piechart2 = binding.piechart2;
        piechart2.getDescription().setEnabled(false);
        piechart2.setCenterText("Total de Rac/Jaba " + data.getTotalRacXJaba());
        piechart2.setCenterTextSize(16f);
        piechart2.setEntryLabelTextSize(16f);
        piechart2.setCenterTextColor(Color.WHITE);
        piechart2.setHoleRadius(25);
        piechart2.setHoleColor(Color.TRANSPARENT);
        piechart2.setTransparentCircleRadius(0);
        piechart2.setEntryLabelColor(Color.WHITE);
        final Legend legend = piechart2.getLegend();
        legend.setEnabled(false);
        PieData pieData = generatePieDataForSignificantDefects();
        piechart2.setData(pieData);
        binding.piechart2.invalidate();
    }

    private void showReportQuality(ActivityReportBinding binding) {
        binding.titleChart3.setText("Defectos Calidad en Racimos");

        // The chart is cleared before the empty check, so bars from an earlier report do not
        // remain when there are no quality defects.
        binding.horizontalChart.clear();

        if (data.getQualityDefects().size() == 0) return;
        final HorizontalBarChart horizontalChart = binding.horizontalChart;
        // Resets the axis's label entry array before the axis is set up again for the new data.
        horizontalChart.getXAxis().mEntries = new float[]{};
        horizontalChart.getDescription().setEnabled(false);
        horizontalChart.setDrawBarShadow(false);
        horizontalChart.setDrawValueAboveBar(true);
        horizontalChart.setCameraDistance(10);
        horizontalChart.setDrawGridBackground(false);
        XAxis xAxis = horizontalChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(data.getQualityDefects().size(), true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(15);
        // The single-argument setLabelCount turns off the forced label count set above, so the
        // final setting is one label per defect, not forced.
        xAxis.setLabelCount(0);
        xAxis.setLabelCount(data.getQualityDefects().size());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(Color.WHITE);
        // The formatter gets the defect values in the map's iteration order, which is the same
        // order generateBarChartForQualityDefects uses, so label i matches bar i.
        xAxis.setValueFormatter(new XAxisFormatter(data.getQualityDefects().values().toArray(new CosechaDefect[0])));

        YAxis axisLeft = horizontalChart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setTextColor(Color.WHITE);
        // Bar values are percentages, so both value axes are fixed to the range 0 to 100.
        axisLeft.setAxisMaximum(100f);
        axisLeft.setAxisMinimum(0f);

        YAxis axisRight = horizontalChart.getAxisRight();
        axisRight.setAxisMinimum(0f);
        axisRight.setAxisMaximum(100f);
        axisRight.setTextColor(Color.WHITE);
        axisRight.setDrawGridLines(true);

        horizontalChart.setFitBars(false);

        horizontalChart.getLegend().setEnabled(false);

        BarData barData = generateBarChartForQualityDefects();
        horizontalChart.setData(barData);
        horizontalChart.setPinchZoom(false);
        horizontalChart.setScaleEnabled(false);
        // Touch, scaling and pinch zoom are off, so the chart stays fixed at this layout.
        horizontalChart.setTouchEnabled(false);
        horizontalChart.getXAxis().setGranularity(1f);
        horizontalChart.invalidate();
    }


    private PieData generatePieData() {

        final ArrayList<PieEntry> list = new ArrayList<>();
        // Both slices take the truncated int averages from SafcoCosecha.
        list.add(new PieEntry(data.getPromRacXJaba(), "Prom. Rac/Jaba"));
        list.add(new PieEntry(data.getPromPamXJaba(), "Prom. Pam/Jaba"));

        final PieDataSet dataSet = new PieDataSet(list, "");
        dataSet.setColors(ColorTemplate.PASTEL_COLORS);
        dataSet.setSliceSpace(0f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(16f);
        return new PieData(dataSet);
    }

    private PieData generatePieDataForSignificantDefects() {
        final HashMap<Integer, CosechaDefect> significantDefects = data.getSignificantDefects();
        final ArrayList<PieEntry> list = new ArrayList<>();
        for (Integer key : significantDefects.keySet()) {
            final CosechaDefect defect = significantDefects.get(key);
            // The slice size is the raw defect count, and the third argument attaches its
            // percentage of total bunches as entry data, for example 12 of 240 gives 5.0.
            PieEntry entry = new PieEntry(defect.getValue(), defect.getDescription(), data.getPercentageOf(defect.getValue(), data.getTotalRacXJaba()));
            list.add(entry);
        }

        final PieDataSet dataSet = new PieDataSet(list, "");
        dataSet.setColors(ColorTemplate.PASTEL_COLORS);
        dataSet.setSliceSpace(0f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(16f);
        dataSet.setValueFormatter(new PieValueFormatter());
        return new PieData(dataSet);
    }


    private BarData generateBarChartForQualityDefects() {
        final HashMap<Integer, CosechaDefect> qualityDefects = data.getQualityDefects();
        final ArrayList<BarEntry> list = new ArrayList<>();

        // The index grows by one per defect, placing bars at 0, 1, 2 and so on in the same order
        // as the axis labels.
        float index = 0;
        for (Integer key : qualityDefects.keySet()) {
            final CosechaDefect defect = qualityDefects.get(key);
            final float v = (float) data.getPercentageOf(defect.getValue(), data.getTotalRacXJaba());
            // The bar length is the percentage, and the raw count is kept as the entry's data.
            BarEntry entry = new BarEntry(index, v, defect.getValue() * 1f);
            list.add(entry);
            index++;
        }


        final BarDataSet dataSet = new BarDataSet(list, "");
        dataSet.setColors(ColorTemplate.PASTEL_COLORS);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(14f);
        dataSet.setValueFormatter(new PieValueFormatter());
        return new BarData(dataSet);
    }
}
