package com.evtevex.fuzzysearch;

import java.util.List;

/** An item that FuzzySearchBaseAdapter can filter: its text and its fuzzy keys (e.g. pinyin). */
public interface IFuzzySearchItem {

    String getSourceKey();

    List<String> getFuzzyKey();
}
