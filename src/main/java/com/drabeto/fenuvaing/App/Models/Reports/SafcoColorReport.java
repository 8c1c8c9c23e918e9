/*
 * Builds a plain-text color summary for one lot from a SafcoColor record and shows it in the
 * report screen's text view. makeReport only sets the text view to the string from messageToSend,
 * so the screen and any caller of messageToSend get the same text. Every numeric value passes
 * through one shared two-decimal formatter.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

 public class SafcoColorReport implements GraphicalReport {

     private final SafcoColor data;
     /**
      * The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 3.14159 prints
      * as "3.14" and 5.0 prints as "5".
      */
     private final DecimalFormat format;

     public SafcoColorReport(SafcoColor data) {
         this.data = data;
         this.format = new DecimalFormat("#.##");
     }

     @Override
     public void makeReport(ActivityReportBinding binding) {
         binding.textReportMessage.setText(messageToSend());
     }

     @Override
     public String messageToSend() {
         // The title holds the lot name followed by ", Color" and ends its own line, so the
         // separator starts on a new line.
         String title = data.getLote() + ", Color" + "\n";
         // The sample count also goes through the formatter, so a whole double such as 20.0 prints
         // as "20". Blank lines split the percentage group from the per-plant averages.
         String content = "Plantas evaluadas: " + format.format(data.getTot_muestras()) +
                 "\n" + "\n" +
                 "% Rac. con color/Pta.: " + format.format(data.getPorc_rac_con_color()) + "%" + "\n" +
                 "% Rac. sin color/Pta.: " + format.format(data.getPorc_rac_sin_color()) + "%" + "\n" +
                 "\n" +
                 "Prom. rac. con color/Pta: " + format.format(data.getProm_rac_con_color_plt()) + "\n" +
                 "Prom. rac. sin color/Pta: " + format.format(data.getProm_rac_sin_color_plt()) + "\n" +
                 "Prom. rac. totales: " + format.format(data.getTotal_rac_plt()) + "\n";
         String line = "------------------------------------------------------------------------------------------------" + "\n";
         // The order is title, then the dashed separator, then the content block.
         return title + line + content;
     }
 }
