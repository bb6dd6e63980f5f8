package com.ats.hospital;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.careapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.9";
  public static final String BASE_URL = "https://app.clinic.example/carewaremob/webresources/";
  public static final String IMAGE_URL = "https://app.clinic.example/carewaremob/FileViewerServlet?filePath=";
  public static final String DOCTOR_IMG_URL = "https://app.clinic.example/carewaremob/Doctor/";
  public static final String ENCRYPTED_ATTACHMENT_BASE_URL = "https://app.clinic.example/carewaremob/FileViewerServlet?filePath=";
  public static final String PDF_URL = "https://app.clinic.example/carewaremob/ReportViewer?reporturl=";
  public static final boolean IS_GOV_TYPE = false;
  public static final boolean IS_MULTI_COMP_TYPE = false;
  public static final boolean HAS_DOCTOR_MODULE = true;
}
