/*
 * The two geometry type names as string constants, with a StringDef so that lint can flag other
 * strings passed where a POLYTYPE value is expected.
 */
package com.drabeto.fenuvaing.App.Enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        POLYTYPE.POLYGON,
        POLYTYPE.MULTIPOLYGON
}

)
@Retention(RetentionPolicy.CLASS)
public @interface POLYTYPE
{
    String POLYGON = "Polygon";
    String MULTIPOLYGON = "MultiPolygon";
}
