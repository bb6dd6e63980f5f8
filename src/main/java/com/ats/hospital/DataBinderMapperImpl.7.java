package com.ats.hospital;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps integer binding IDs to their binding property names.
  private static class InnerBrLookup {
    /**
     * Capacity 16 matches the sixteen IDs below, 0 through 15, so the array never grows.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Ascending keys make each put an append to the sorted SparseArray.
      sKeys.put(0, "_all");
      sKeys.put(1, "aboutUsItem");
      sKeys.put(2, "contentTxtView");
      sKeys.put(3, "empty");
      sKeys.put(4, "emptyLayout");
      sKeys.put(5, "error");
      sKeys.put(6, "list");
      sKeys.put(7, "loading");
      sKeys.put(8, "mainCard");
      sKeys.put(9, "noInternetConnection");
      sKeys.put(10, "pViewModel");
      sKeys.put(11, "scrollBar");
      sKeys.put(12, "uiEmptyList");
      sKeys.put(13, "uiStateServerError");
      sKeys.put(14, "value");
      sKeys.put(15, "viewModel");
    }
  }
}
