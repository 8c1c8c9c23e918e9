/*
 * Holds connection settings as strings: IP, port, database, id and domain, each read and written
 * through its own getter and setter.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Connection {
     /**
      * The lower-case constants ip, port, db and id hold key strings, not the values themselves.
      * The values are kept in mIP, mPort, mDb and mID.
      */
     public static final String  ip = "ip",
                    port = "port",
                    db = "db",
                    id = "id",
             DOMAIN="domain"
                    ;

    private String mIP, mPort, mDb, mID,domain;

    public Connection() {

    }

  public String getDomain() {
    return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getmIP() {
        return mIP;
    }

    public void setmIP(String mIP) {
        this.mIP = mIP;
    }

    public String getmPort() {
        return mPort;
    }

    public void setmPort(String mPort) {
        this.mPort = mPort;
    }

    public String getmDb() {
        return mDb;
    }

    public void setmDb(String mDb) {
        this.mDb = mDb;
    }

    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }
}
