package com.gk.generalknowledgegk.Utils;

import com.gk.generalknowledgegk.model.modelShortName;

import java.util.ArrayList;

public class Constant {
    /**
     * The short names ShortNameActivity last loaded; its TEXT and IMAGE tabs filter this list.
     */
    public static ArrayList<modelShortName.ShortName> SHORT_LIST = new ArrayList<>();
}
