/*
 * Sends the app's HTTP requests to the sync web service from one shared instance. Callers first
 * hand in the Database through setDataBase and set the three flags. Each request then reads the
 * connection row from that database to get the app id and, through getURLFormed, the base URL; map
 * cartography and photo uploads use default hosts that system properties can override. Every
 * request reads only the first line of the response: check calls compare it to "true", getters
 * return it raw or as a JSON array, and uploads POST a UTF-8 JSON body. Most methods catch
 * failures and return false or null, but setConnectionString and getAppISOConfig throw.
 */
package com.drabeto.fenuvaing.App.Connection;

import android.util.Log;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Connection;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class FenUvaService {

    /**
     * Created eagerly when the class loads; getInstance always returns this one object, so the
     * flags and the database below are shared by every caller.
     */
    private static final FenUvaService ourInstance = new FenUvaService();

    /**
     * Set once, since later setDataBase calls are ignored. Until it is set, getConnectionConfig
     * throws NullPointerException. Methods catching Exception turn that into false or null, while
     * setConnectionString, getAppISOConfig, sendEvaluationData and sendFotos let it through.
     */
    private Database MDB;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * All three start false, which sends getURLFormed to the default cloud host; isHttps is read
     * only when isUsingURL is set.
     */
    private boolean isHttps, isUsingURL, isCustomConfig;

    private FenUvaService() {
    }

    public static FenUvaService getInstance() {
        return ourInstance;
    }

    /**
     * Returns early when a database is already held, so the first database given stays for the
     * life of the singleton.
     */
    public void setDataBase(Database db) {
        if (MDB != null)
            return;
        MDB = db;
    }

    /**
     * Reports only whether a database is set, not whether its connection row holds an id, IP, port
     * or domain.
     */
    public boolean isConfigsSetted() {
        return MDB != null;
    }

    public void setHttps(boolean isHttps){
        this.isHttps = isHttps;
    }

    public void setUsingURL(boolean isUsingURL){
        this.isUsingURL = isUsingURL;
    }

    public void setCustomConfig(boolean isCustomConfig){
        this.isCustomConfig = isCustomConfig;
    }

    /**
     * Queried anew on each use; in custom mode getURLFormed calls it twice, once for the IP and
     * once for the port.
     */
    private Connection getConnectionConfig(){
        return MDB.getConnection();
    }

    // Domain config first, then custom IP/port, otherwise the default cloud host
    private String getURLFormed(){
        if(this.isUsingURL)
            return (this.isHttps ? "https://" : "http://")+getConnectionConfig().getDomain() + ServicesProcedures.MAIN_URL_BODY;
        else if(this.isCustomConfig)
            return "http://"+getConnectionConfig().getmIP()+":"+getConnectionConfig().getmPort() + ServicesProcedures.MAIN_URL_BODY;
        return "https://wservices.cropdata.example" + ServicesProcedures.MAIN_URL_BODY;
    }

    // The cloud and photo hosts can be pointed elsewhere (e.g. a local stand-in) with system properties
    private String getCloudURL(){
        // The property, when set, replaces only the scheme and host part and MAIN_URL_BODY is
        // still appended, so a property that already ends in that path would repeat it.
        return System.getProperty("fenuva.cloudUrl", "https://wservices.cropdata.example") + ServicesProcedures.MAIN_URL_BODY;
    }

    private String getPhotosURL(){
        return System.getProperty("fenuva.photosUrl", "http://203.0.113.10:8000") + ServicesProcedures.MAIN_URL_BODY;
    }

    /**
     * POSTs with no body to setIdApp, passing the app id from the database. It returns true only
     * when the first response line is exactly "true", so "TRUE" or "true " give false. Connection
     * failures, bad URLs and HTTP errors raised by getInputStream are thrown to the caller.
     */
    public boolean setConnectionString() throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        URLConnection urlConnection;

        urlConnection = new URL(getURLFormed()+"Data/setIdApp?id_app=" + getConnectionConfig().getmID()).openConnection();

        HttpURLConnection connection = (HttpURLConnection) urlConnection;
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("POST");
        Log.d(TAG, "setConnectionString: URL --> " + connection.getURL().toString());

        // getInputStream sends the request and waits for the response; only the connect step is
        // bounded by the 5000 ms timeout set above.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line = reader.readLine();
        if (line != null) {
            stringBuilder.append(line);
        }

        reader.close();
        connection.disconnect();
        return stringBuilder.toString().equals("true");
    }

    /**
     * Same exact "true" test as setConnectionString but over GET. Any failure, including a missing
     * database, yields false, so false does not tell a negative answer from an unreachable server.
     */
    public boolean checkSectoresProc() {
        StringBuilder stringBuilder = new StringBuilder();
        URLConnection urlConnection;
        HttpURLConnection connection;

        try {
            urlConnection = new URL(getURLFormed()+"Data/sincronization/CheckSectoresProc?id_app=" + getConnectionConfig().getmID()).openConnection();

            connection = (HttpURLConnection) urlConnection;
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            Log.d(TAG, "setConnectionString: URL --> " + connection.getURL().toString());

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                stringBuilder.append(line);
            }
            reader.close();
            connection.disconnect();
            return stringBuilder.toString().equals("true");

        }catch(Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * procedure_id goes in the proc parameter next to id_app: app id 7 with procedure_id 3 gives
     * CheckIfProcExists?id_app=7&proc=3. As in checkSectoresProc, false also stands for any
     * failure.
     */
    public boolean checkSExistsProc(int procedure_id) {
        StringBuilder stringBuilder = new StringBuilder();
        URLConnection urlConnection;
        HttpURLConnection connection;

        try {
            urlConnection = new URL(getURLFormed()+"Data/sincronization/CheckIfProcExists?id_app=" + getConnectionConfig().getmID()+ "&proc="+procedure_id).openConnection();

            connection = (HttpURLConnection) urlConnection;
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            Log.d(TAG, "setConnectionString: URL --> " + connection.getURL().toString());

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                stringBuilder.append(line);
            }
            reader.close();
            connection.disconnect();
            return stringBuilder.toString().equals("true");

        }catch(Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * The app id goes in the id parameter here, not id_app. Only the first response line is parsed
     * as a JSON array. Null comes back when the body is empty, the line is not a JSON array, or
     * any request step fails.
     */
    public JsonArray getCultivos() {
        JsonArray cultivos = null;
        URLConnection urlConnection;

        try {
            urlConnection = new URL(getURLFormed()+"Data/sincronization/Cultivos?id=" + getConnectionConfig().getmID()).openConnection();
            HttpURLConnection connection = (HttpURLConnection) urlConnection;
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                cultivos = new Gson().fromJson(line, JsonArray.class);
            }
            return cultivos;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Always goes to getCloudURL, ignoring the URL, custom and https flags. code_fundo is appended
     * without encoding, so characters such as & or spaces must already be escaped. With no method
     * set the request is a GET, and the result is null on an empty body or any failure.
     */
    public String getMapCartography(String code_fundo){
        String ret = null;
        URLConnection connection;

        try {
            connection = new URL(getCloudURL() + "Data/getCartography?id=" + getConnectionConfig().getmID() + "&fundo=" + code_fundo).openConnection();
            connection.setConnectTimeout(5000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                ret = line;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getProcedureInfo(int procedure_id){
        String ret = null;
        URLConnection connection;

        try {
            connection = new URL(getURLFormed() + "Data/sincronization/Procedures?id=" + getConnectionConfig().getmID() + "&action=" + procedure_id).openConnection();
            connection.setConnectTimeout(5000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            Log.d(TAG, "setConnectionString: URL --> " + connection.toString());
            String line = reader.readLine();
            if (line != null) {
                ret = line;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * extraParameter is appended raw after the action value, so it must bring its own leading
     * separator: procedure_id 5 with "&date=x" gives ...&action=5&date=x.
     */
    public String getProcedureInfo(int procedure_id, String extraParameter){
        String ret = null;
        URLConnection connection;

        try {
            URL url = new URL(getURLFormed() + "Data/sincronization/Procedures?id=" + getConnectionConfig().getmID() + "&action=" + procedure_id + extraParameter);
            Log.d("WEBSERVICES", "getProcedureInfo: " + url.toString());
            connection = url.openConnection();
            connection.setConnectTimeout(5000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                ret = line;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same request as the one-argument getProcedureInfo but against the ProcedureHelper endpoint.
     * The first response line is returned unparsed, or null on an empty body or any failure.
     */
    public String getProcedureHelperInfo(int procedure_id){
        String ret = null;
        URLConnection connection;

        try {
            connection = new URL(getURLFormed() + "Data/sincronization/ProcedureHelper?id=" + getConnectionConfig().getmID() + "&action=" + procedure_id).openConnection();
            connection.setConnectTimeout(5000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            Log.d(TAG, "setConnectionString: URL --> " + connection.toString());
            String line = reader.readLine();
            if (line != null) {
                ret = line;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Adds extraParameter to the ProcedureHelper query exactly as the two-argument
     * getProcedureInfo does, so it needs the same leading &.
     */
    public String getProcedureHelperInfo(int procedure_id, String extraParameter){
        String ret = null;
        URLConnection connection;

        try {
            URL url = new URL(getURLFormed() + "Data/sincronization/ProcedureHelper?id=" + getConnectionConfig().getmID() + "&action=" + procedure_id + extraParameter);
            Log.d("WEBSERVICES", "getProcedureInfo: " + url.toString());
            connection = url.openConnection();
            connection.setConnectTimeout(5000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                ret = line;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * extra is a path placed between the base URL and ?id_app, so "Data/x" with app id 7 gives the
     * base followed by Data/x?id_app=7. The reply goes through Boolean.parseBoolean, so unlike the
     * check methods "TRUE" also counts as success. Only IOException is caught; a null infoToSend
     * or a missing database throws.
     */
    public boolean sendEvaluationData(String infoToSend, String extra){
        StringBuilder stringBuilder = new StringBuilder();
        URLConnection urlConnection;
        HttpURLConnection connection;
        OutputStream os;

        try {
            urlConnection = new URL(getURLFormed()+extra+"?id_app=" + getConnectionConfig().getmID()).openConnection();

            connection = (HttpURLConnection) urlConnection;
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // The body has to be written before getInputStream is called, because that call sends
            // the request with whatever has been written to this stream.
            os = connection.getOutputStream();
            byte[] input = infoToSend.getBytes(StandardCharsets.UTF_8);
            os.write(input);

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                stringBuilder.append(line);
            }
            reader.close();
            os.flush();
            os.close();
            connection.disconnect();
            return Boolean.parseBoolean(stringBuilder.toString());
        }catch(IOException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same request shape as sendEvaluationData, but the base is getPhotosURL, so the URL, custom
     * and https flags have no effect on photo uploads.
     */
    public boolean sendFotos(String infoToSend, String extra){
        StringBuilder stringBuilder = new StringBuilder();
        URLConnection urlConnection;
        HttpURLConnection connection;
        OutputStream os;

        try {
            urlConnection = new URL(getPhotosURL()+extra+"?id_app=" + getConnectionConfig().getmID()).openConnection();
            connection = (HttpURLConnection) urlConnection;
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            os = connection.getOutputStream();
            byte[] input = infoToSend.getBytes(StandardCharsets.UTF_8);
            os.write(input);

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                stringBuilder.append(line);
            }
            reader.close();
            os.flush();
            os.close();
            connection.disconnect();
            return Boolean.parseBoolean(stringBuilder.toString());
        }catch(IOException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the first response line as text, or an empty string when the body is empty. Unlike
     * most getters here, failures propagate to the caller instead of yielding null.
     */
    public String getAppISOConfig() throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        URLConnection urlConnection;

        urlConnection = new URL(getURLFormed()+"Data/AppISOConfig?id_app=" + getConnectionConfig().getmID()).openConnection();

        HttpURLConnection connection = (HttpURLConnection) urlConnection;
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");

        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line = reader.readLine();
        if (line != null) {
            stringBuilder.append(line);
        }

        reader.close();
        connection.disconnect();
        return stringBuilder.toString();
    }
}
