/*
 * Declares the database schema as constants. Each field pairs a model class with a map from column
 * name to SQLite type text. Helpers such as Database_Maps and Database_Transition refer to tables
 * through these constants via getTable_name(). Fields of an annotation type are implicitly public
 * static final, so each Model_Table is built once, when TABLES is first initialized, and then
 * shared by every caller. LinkedHashMap keeps put order, so any code that iterates a column map
 * sees the columns in the order written here.
 */
package com.drabeto.fenuvaing.App.DatabaseInternal;

import com.drabeto.fenuvaing.App.Models.DataModels.HeaderItem;
import com.drabeto.fenuvaing.App.Models.DataModels.LoggedUser;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaColumns;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Config;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Config_Selected;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Connection;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.ConteoBrotesData;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.ConteoYemasData;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataDetail;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataHeader;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.EvalFormat;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.ExtraInfo;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Helper.HelperData;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Items;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Model_Table;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Niveles;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Planta;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Sector;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.User_Configuration;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Variedad;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Worker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;

/**
 * Definición de todas las tablas de la base de datos y sus columnas.
 */
@Retention(RetentionPolicy.CLASS)
public @interface TABLES{
    /**
     * All five columns are TEXT, including port and id, so numeric-looking values are stored and
     * read back as strings.
     */
    Model_Table CONNECTION = new Model_Table(Connection.class,new LinkedHashMap<String, String>(){{
        put("ip", "TEXT");
        put("port", "TEXT");
        put("id", "TEXT");
        put("db", "TEXT");
        put("domain", "TEXT");
    }});
    /**
     * id autoincrements; worker_id is matched against WORKER.id by the join in
     * Database_Maps.getWorkerName.
     */
    Model_Table HEADER = new Model_Table(DataHeader.class,new LinkedHashMap<String, String>(){{
        put("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        put("fecha", "TIMESTAMP");
        put("modulo", "TEXT");
        put("id_campana", "TEXT");
        put("worker_id", "INTEGER");
        put("type", "INTEGER");
        put("target_table", "TEXT");
    }});
    /**
     * Each row is one evaluated point. Database_Maps selects rows by id_eval, newest id first, and
     * uses that same value to look up the HEADER row, so there id_eval holds a HEADER id.
     */
    Model_Table DETAIL_HEADERS = new Model_Table(CartillaHeadKey.class, new LinkedHashMap<String, String>(){{
        put("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        put("id_eval", "INTEGER");
        put("cartilla", "INTEGER");
        put("cod_lote", "TEXT");
        put("comentario", "TEXT");
        put("key_combination","TEXT");
        // TIMESTAMP is not an SQLite storage class; under SQLite's affinity rules it gets NUMERIC
        // affinity, and Database_Maps reads the value with getString.
        put("time_eval","TIMESTAMP");
        // Read back with getDouble to build a LatLng, with latitude first and longitude second.
        put("latitude","NUMERIC");
        put("longitude","NUMERIC");
        // BIT also falls to NUMERIC affinity, so values that look numeric are stored as numbers;
        // the same holds for photo_sent here and in DETAILS.
        put("sent","BIT");
        put("photo","TEXT");
        put("photo_sent","BIT");
    }});
    /**
     * Has no id column of its own; its rows are identified only by id_detail_header together with
     * id_item.
     */
    Model_Table DETAILS = new Model_Table(DataDetail.class,new LinkedHashMap<String, String>(){{
        put("id_detail_header", "INTEGER");
        put("id_item", "INTEGER");
        put("valor", "TEXT");
        put("photo_sent","BIT");
    }});
    /**
     * One row per format. id_category and desc_category repeat across formats of the same
     * category, so Database_Transition reads them with DISTINCT and drops id_category 0.
     */
    Model_Table EVAL_FORMATS = new Model_Table(EvalFormat.class,new LinkedHashMap<String, String>(){{
        put("id_format", "INTEGER");
        put("description", "TEXT");
        put("target_table", "TEXT");
        put("cod_cultivo", "TEXT");
        put("id_category", "INTEGER");
        put("desc_category", "TEXT");
    }});
    Model_Table CARTILLAS_COLUMNS = new Model_Table(CartillaColumns.class,new LinkedHashMap<String, String>(){{
        put("id_cartilla", "INTEGER");
        put("description", "TEXT");
    }});
    Model_Table HEADER_ITEMS = new Model_Table(HeaderItem.class, new LinkedHashMap<String, String>(){{
        put("id_cartilla","INTEGER");
        put("description", "TEXT");
        put("extra_data", "TEXT");
        put("cod_cultivo", "TEXT");
    }});
    Model_Table ITEMS = new Model_Table(Items.class,new LinkedHashMap<String, String>(){{
        put("id_item", "INTEGER");
        put("description", "TEXT");
        put("id_format", "INTEGER");
        put("position", "INTEGER");
        put("target_column", "TEXT");
        put("content","TEXT");
        // required and persist are BIT columns, with the same NUMERIC affinity as the flags in
        // DETAIL_HEADERS.
        put("required","BIT");
        put("persist","BIT");
        put("id_dependent", "INTEGER");
    }});
    /**
     * id is a plain INTEGER without PRIMARY KEY, so the schema does not prevent duplicate ids;
     * getWorkerName then takes whichever joined row comes first.
     */
    Model_Table WORKER = new Model_Table(Worker.class,new LinkedHashMap<String, String>(){{
        put("id", "INTEGER");
        put("dni", "TEXT");
        put("name", "TEXT");
        put("lastname", "TEXT");
    }});
    Model_Table LOTES = new Model_Table(Lote.class, new LinkedHashMap<String, String>(){{
        put("id_lote", "TEXT");
        put("id_campana", "TEXT");
        put("id_var_cultivo", "TEXT");
        put("id_sector", "TEXT");
        put("nomb_lote", "TEXT");
    }});
    Model_Table CONFIG = new Model_Table(Config.class, new LinkedHashMap<String, String>(){{
        put("id_campana", "TEXT");
        put("campana", "TEXT");
        put("id_fundo", "TEXT");
        put("fundo", "TEXT");
        put("id_cultivo", "TEXT");
        put("cultivo", "TEXT");
    }});
    /**
     * Same six columns as CONFIG plus cartography, but kept in its own table with a separate model
     * class.
     */
    Model_Table CONFIG_SELECTED = new Model_Table(Config_Selected.class, new LinkedHashMap<String, String>(){{
        put("id_campana", "TEXT");
        put("campana", "TEXT");
        put("id_fundo", "TEXT");
        put("fundo", "TEXT");
        put("id_cultivo", "TEXT");
        put("cultivo", "TEXT");
        put("cartography", "TEXT");
    }});
    /**
     * Same four columns as WORKER, but stored in its own table and mapped to its own model class.
     */
    Model_Table LOGGED_USER = new Model_Table(LoggedUser.class, new LinkedHashMap<String, String>(){{
        put("id", "INTEGER");
        put("dni", "TEXT");
        put("name", "TEXT");
        put("lastname", "TEXT");
    }});
    /**
     * Single-column table declared on one line; digitos is its only column.
     */
    Model_Table NIVELES = new Model_Table(Niveles.class, new LinkedHashMap<String, String>(){{put("digitos", "INTEGER");}});
    Model_Table SECTORES = new Model_Table(Sector.class, new LinkedHashMap<String, String>(){{
        put("id_sector", "TEXT");
        put("nomb_sector", "TEXT");
        put("id_campana", "TEXT");
    }});
    Model_Table VARIEDADES = new Model_Table(Variedad.class, new LinkedHashMap<String, String>(){{
        put("id_variedad", "TEXT");
        put("variedad", "TEXT");
        put("id_cultivo", "TEXT");
    }});
    Model_Table EXTRA_INFO = new Model_Table(ExtraInfo.class, new LinkedHashMap<String, String>(){{
        put("id_dh","INTEGER");
        put("valor", "TEXT");
    }});
    Model_Table PLANTAS = new Model_Table(Planta.class,new LinkedHashMap<String, String>(){{
        put("id_planta", "INTEGER");
        put("id_lote", "TEXT");
        put("id_var_cultivo", "TEXT");
        put("nomb_planta", "TEXT");
        put("id_cartilla", "INTEGER");
    }});
    /**
     * The stage columns come in pairs, each name followed by the same name with _per. All of them
     * are TEXT, including fecha and unlike id_planta.
     */
    Model_Table YEMAS_DATA = new Model_Table(ConteoYemasData.class, new LinkedHashMap<String, String>(){{
        put("id_lote", "TEXT");
        put("id_campana", "TEXT");
        put("id_planta", "INTEGER");
        put("tipo_brote", "TEXT");
        put("vigor", "TEXT");
        put("yema", "TEXT");
        put("yema_per", "TEXT");
        put("apertura", "TEXT");
        put("apertura_per", "TEXT");
        put("flor", "TEXT");
        put("flor_per", "TEXT");
        put("cuaja", "TEXT");
        put("cuaja_per", "TEXT");
        put("crec1", "TEXT");
        put("crec1_per", "TEXT");
        put("crec2", "TEXT");
        put("crec2_per", "TEXT");
        put("envero", "TEXT");
        put("envero_per", "TEXT");
        put("cosecha", "TEXT");
        put("cosecha_per", "TEXT");
        put("fecha","TEXT");
    }});
    /**
     * Every column is TEXT, id_planta included, so comparisons on these columns follow text rules.
     */
    Model_Table BROTES_DATA = new Model_Table(ConteoBrotesData.class, new LinkedHashMap<String, String>(){{
        put("id_lote", "TEXT");
        put("id_campana", "TEXT");
        put("id_planta", "TEXT");
        put("vigor", "TEXT");
        put("poda", "TEXT");
        put("poda_inv", "TEXT");
        put("lateral", "TEXT");
        put("lateral_inv", "TEXT");
        put("basal", "TEXT");
        put("basal_inv", "TEXT");
        put("fecha", "TEXT");
    }});
    /**
     * No key is declared, so rows are told apart only by their group_name and data_object values.
     */
    Model_Table HELPER_DATA = new Model_Table(HelperData.class, new LinkedHashMap<String, String>(){{
        put("group_name", "TEXT");
        put("data_object", "TEXT");
    }});
    /**
     * Holds only the INTEGER delete_after column; no key or other columns are declared.
     */
    Model_Table USER_CONFIG = new Model_Table(User_Configuration.class, new LinkedHashMap<String, String>(){{
        put("delete_after", "INTEGER");
    }});
}
