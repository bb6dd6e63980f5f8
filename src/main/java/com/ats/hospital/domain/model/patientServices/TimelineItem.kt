package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One timeline entry (visit, lab, radiology, ...); also the item type of the visit details call.
 *
 * Callers read it in two forms: as fields (`COMPANYID`, `item = true`, `isItem`) and through
 * Java-style accessors (`getCOMPANYID()`, `isItem()`, `setItem(true)`). The fields are therefore
 * @JvmField (no generated getters) and the accessors are written out below.
 * item has no SerializedName: it is the list's own flag, false only for the loading row.
 */
data class TimelineItem(
    @SerializedName("COMPANY_ID") @JvmField val COMPANYID: Int = 0,
    @SerializedName("SERVICE_NAME") @JvmField val SERVICENAME: String? = null,
    @SerializedName("SERVICE_DATE") @JvmField val SERVICEDATE: String = "",
    @SerializedName("SERVICE_TIME") @JvmField val SERVICETIME: String? = null,
    @SerializedName("SECTION_NAME") @JvmField val SECTIONNAME: String = "",
    @SerializedName("STATUS") @JvmField val STATUS: String = "",
    @SerializedName("STATUS_NAME") @JvmField val STATUSNAME: String = "",
    @SerializedName("DOCTOR_CODE") @JvmField val DOCTORCODE: String? = null,
    @SerializedName("DOCTOR_NAME") @JvmField val DOCTORNAME: String? = null,
    @SerializedName("DOCTOR_GENDER") @JvmField val DOCTORGENDER: String? = null,
    @SerializedName("OPD_SERIAL_NO") @JvmField val OPDSERIALNO: String = "0",
    @SerializedName("LAB_TYPE") @JvmField val LABTYPE: String = "0",
    @SerializedName("REPORT_NAME") @JvmField val REPORTNAME: String? = null,
    @SerializedName("REPORT_PARAMETERS") @JvmField val REPORTPARAMETERS: String? = null,
    @SerializedName("LABORATORY_COUNT") @JvmField val LABORATORYCOUNT: Int = 0,
    @SerializedName("MEDICINE_COUNT") @JvmField val MEDICINECOUNT: Int = 0,
    @SerializedName("RADIOLOGY_COUNT") @JvmField val RADIOLOGYCOUNT: Int = 0,
    @SerializedName("PHYSIOTHERAPY_COUNT") @JvmField val PHYSIOTHERAPYCOUNT: Int = 0,
    @SerializedName("PACKAGE_DEAL_COUNT") @JvmField val PACKAGEDEALCOUNT: Int = 0,
    @SerializedName("PROCEDURES_COUNT") @JvmField val PROCEDURESCOUNT: Int = 0,
    @SerializedName("ENDOSCOPY_COUNT") @JvmField val ENDOSCOPYCOUNT: Int = 0,
    @SerializedName("OPERATIONS_COUNT") @JvmField val OPERATIONSCOUNT: Int = 0,
    @SerializedName("admissionNo") @JvmField val admissionNo: String? = null,
    @SerializedName("serviceItemNo") @JvmField val serviceItemNo: String? = null,
    @SerializedName("specialityName") @JvmField val specialityName: String? = null,
    @SerializedName("doctorImage") @JvmField val doctorImage: String? = null,
    @SerializedName("enableExternalLabs") @JvmField val enableExternalLabs: Int = 0,
    @SerializedName("enableDiagramsLabs") @JvmField val enableDiagramsLabs: Int = 0,
    @SerializedName("labsResultexternals") @JvmField val labsResultexternals: String = "",
    @SerializedName("labsResultexternalsType") @JvmField val labsResultexternalsType: String = "",
    @SerializedName("labsResultsDiagram") @JvmField val labsResultsDiagram: String = "",
    @SerializedName("labsResultsDiagramType") @JvmField val labsResultsDiagramType: String = "",
    @SerializedName("IS_EVALUATED") @JvmField val ISEVALUATED: Int = 0,
    @JvmField var item: Boolean = true
) : Serializable {
    /**
     * The loading row of a paged list: every server field empty, only item meaningful.
     */
    constructor(item: Boolean) : this(COMPANYID = 0, item = item)

    /** Property form of isItem(); its JVM getter is renamed so it does not clash with isItem(). */
    @get:JvmName("isItemFlag")
    val isItem: Boolean get() = item

    fun isItem(): Boolean = item
    fun setItem(item: Boolean) {
        this.item = item
    }

    fun getCOMPANYID(): Int = COMPANYID
    fun getSERVICENAME(): String? = SERVICENAME
    fun getSERVICEDATE(): String = SERVICEDATE
    fun getSERVICETIME(): String? = SERVICETIME
    fun getSECTIONNAME(): String = SECTIONNAME
    fun getDOCTORNAME(): String? = DOCTORNAME
    fun getREPORTNAME(): String? = REPORTNAME
    fun getREPORTPARAMETERS(): String? = REPORTPARAMETERS
    fun getServiceItemNo(): String? = serviceItemNo
}
