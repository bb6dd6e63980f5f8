/*
 * Integer ids for the bindable variables. The binding classes compare the id given to setVariable
 * against these ids and pass them to notifyPropertyChanged. Here _all (0) stands for a change to
 * every property of a child binding.
 */
package com.ats.hospital;

public class BR {
  public static final int _all = 0;

  public static final int aboutUsItem = 1;

  public static final int contentTxtView = 2;

  public static final int empty = 3;

  public static final int emptyLayout = 4;

  public static final int error = 5;

  public static final int list = 6;

  public static final int loading = 7;

  public static final int mainCard = 8;

  public static final int noInternetConnection = 9;

  public static final int pViewModel = 10;

  public static final int scrollBar = 11;

  public static final int uiEmptyList = 12;

  public static final int uiStateServerError = 13;

  public static final int value = 14;

  public static final int viewModel = 15;
}
