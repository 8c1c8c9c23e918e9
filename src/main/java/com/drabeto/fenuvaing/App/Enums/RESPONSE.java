package com.drabeto.fenuvaing.App.Enums;

/**
 * Result of saving a point: OK a new save, DUPLICATE an overwritten combination, ERROR an exception.
 */
public enum RESPONSE {
    OK,
    DUPLICATE,
    ERROR;

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
