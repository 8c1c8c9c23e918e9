/*
 * Holds one photo's date text, file name and raw bytes. setSource keeps the array reference it is
 * given, so later changes to that array show here too.
 */
package com.drabeto.fenuvaing.App.Models.DataModels;

/**
 * A photo as it is sent to the web service.
 */
public class PhotoFile {

    private String date;
    private String fileName;
    private byte[] source;

    public PhotoFile() {
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getSource() {
        return source;
    }

    public void setSource(byte[] source) {
        this.source = source;
    }
}
