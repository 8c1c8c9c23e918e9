package com.drabeto.fenuvaing.App.Models.DataModels;

import android.util.Pair;

public class SafcoCalidadUmbral extends Pair<Integer, Integer>{

    /**
     * Constructor for a nicer simplified version of Pair.
     * Creates a new pair based on the initial references.
     *
     * @param first  the first element
     * @param second the second element
     */
    public SafcoCalidadUmbral(int first, int second) {
        // The int arguments are boxed into Integer, and Pair holds them in the final fields first
        // and second.
        super(first, second);
    }
}
