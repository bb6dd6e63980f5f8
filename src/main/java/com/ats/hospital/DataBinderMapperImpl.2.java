package com.ats.hospital;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ats.hospital.databinding.AdapterPatientBindingImpl;
import com.ats.hospital.databinding.AdapterPatientOption2BindingImpl;
import com.ats.hospital.databinding.AdapterPatientServicesBindingImpl;
import com.ats.hospital.databinding.AdapterProceduralBindingImpl;
import com.ats.hospital.databinding.AdapterProfileAccountsBindingImpl;
import com.ats.hospital.databinding.AdapterProfileAttachmentBindingImpl;
import com.ats.hospital.databinding.AdapterQuestionBindingImpl;
import com.ats.hospital.databinding.AdapterRadiologyBindingImpl;
import com.ats.hospital.databinding.AdapterRefillMedicineBindingImpl;
import com.ats.hospital.databinding.AdapterRefillOrderBindingImpl;
import com.ats.hospital.databinding.AdapterRefillVisitsBindingImpl;
import com.ats.hospital.databinding.AdapterRegularApptBindingImpl;
import com.ats.hospital.databinding.AdapterResourceBindingImpl;
import com.ats.hospital.databinding.AdapterResumptionBindingImpl;
import com.ats.hospital.databinding.AdapterServiceApprovalBindingImpl;
import com.ats.hospital.databinding.AdapterServiceBindingImpl;
import com.ats.hospital.databinding.AdapterSidemenuBindingImpl;
import com.ats.hospital.databinding.AdapterSmRelatedBindingImpl;
import com.ats.hospital.databinding.AdapterSupportBindingImpl;
import com.ats.hospital.databinding.AdapterTeleApptBindingImpl;
import com.ats.hospital.databinding.AdapterTeleClinicBindingImpl;
import com.ats.hospital.databinding.AdapterTimeSlotBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineApptBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineCateBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineLabBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineMedicationBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineRadiologyBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineSectionBindingImpl;
import com.ats.hospital.databinding.AdapterUnitTypeBindingImpl;
import com.ats.hospital.databinding.AdapterVaccineBindingImpl;
import com.ats.hospital.databinding.AdapterVisitsBindingImpl;
import com.ats.hospital.databinding.AdapterVitalCatBindingImpl;
import com.ats.hospital.databinding.AdapterVitalValBindingImpl;
import com.ats.hospital.databinding.AdapterWeekDayBindingImpl;
import com.ats.hospital.databinding.AppBarApptListBindingImpl;
import com.ats.hospital.databinding.AppBarBookingBindingImpl;
import com.ats.hospital.databinding.AppBarFeedbackBindingImpl;
import com.ats.hospital.databinding.AppBarMainBindingImpl;
import com.ats.hospital.databinding.AppBarMainDoctorBindingImpl;
import com.ats.hospital.databinding.AppBarMainOldBindingImpl;
import com.ats.hospital.databinding.AppBarPaymentBindingImpl;
import com.ats.hospital.databinding.AppBarPdfBindingImpl;
import com.ats.hospital.databinding.AppBarPermissionBindingImpl;
import com.ats.hospital.databinding.AppBarSharedBindingImpl;
import com.ats.hospital.databinding.BottomSheetAddVitalBindingImpl;
import com.ats.hospital.databinding.BottomSheetBookingOptionsBindingImpl;
import com.ats.hospital.databinding.BottomSheetCancelApptBindingImpl;
import com.ats.hospital.databinding.BottomSheetCashPaymentBindingImpl;
import com.ats.hospital.databinding.BottomSheetChooseBookingDateBindingImpl;

/**
 * Picks the generated binding class for an inflated layout. Each case ties one numeric id to one
 * tag string and one binding class, and the three must change together. A case whose tag names a
 * different layout than its class would bind the view tree to the wrong fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps a layout id and a view tag to the matching generated binding for the adapter,
    // app bar and bottom sheet layouts, and returns null for any other id.
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        // Only ids 51 through 100 are handled here, one case per layout, in the alphabetical order
        // of the layout names. Any other id skips every case and reaches the final return. So null
        // means the id has no case here, while a known id with a bad tag throws.
        switch (internalId) {
            case  51: {
                // Calling equals on the literal rather than on tag means a null tag cannot cause a
                // NullPointerException; null just fails the match and reaches the throw below. The
                // match is exact, so the tag of a longer layout name that starts with this one
                // does not pass.
                if ("layout/adapter_patient_0".equals(tag)) {
                    // The component and view are handed to the constructor unchanged. This method
                    // reads neither of them; it decides only by id and tag.
                    return new AdapterPatientBindingImpl(component, view);
                }
                // Reached only when the id is known but the tag differs, for example when the view
                // was not inflated from this layout. Failing here stops a binding from being built
                // over a view tree whose child ids it does not expect. The received tag, possibly
                // "null", goes into the message to show what the view actually carried.
                throw new IllegalArgumentException("The tag for adapter_patient is invalid. Received: " + tag);
            }
            // Same shape as the case above: an exact tag test, then construction, else a throw.
            // Every case in this switch either returns or throws, so no case falls through into
            // the next.
            case  52: {
                if ("layout/adapter_patient_option2_0".equals(tag)) {
                    return new AdapterPatientOption2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_patient_option2 is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/adapter_patient_services_0".equals(tag)) {
                    return new AdapterPatientServicesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_patient_services is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/adapter_procedural_0".equals(tag)) {
                    // Cases 86 through 95 cover the app_bar_* layouts; the adapter_* group ends at
                    // 85.
                    return new AdapterProceduralBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_procedural is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/adapter_profile_accounts_0".equals(tag)) {
                    return new AdapterProfileAccountsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_profile_accounts is invalid. Received: " + tag);
            }
            // Cases 96 through 100 cover the bottom_sheet_* layouts, the last ids handled in this
            // method.
            case  56: {
                if ("layout/adapter_profile_attachment_0".equals(tag)) {
                    return new AdapterProfileAttachmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_profile_attachment is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/adapter_question_0".equals(tag)) {
                    return new AdapterQuestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_question is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/adapter_radiology_0".equals(tag)) {
                    return new AdapterRadiologyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_radiology is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/adapter_refill_medicine_0".equals(tag)) {
                    return new AdapterRefillMedicineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_refill_medicine is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/adapter_refill_order_0".equals(tag)) {
                    return new AdapterRefillOrderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_refill_order is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/adapter_refill_visits_0".equals(tag)) {
                    return new AdapterRefillVisitsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_refill_visits is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/adapter_regular_appt_0".equals(tag)) {
                    return new AdapterRegularApptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_regular_appt is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/adapter_resource_0".equals(tag)) {
                    return new AdapterResourceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_resource is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/adapter_resumption_0".equals(tag)) {
                    return new AdapterResumptionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_resumption is invalid. Received: " + tag);
            }
            case  65: {
                // adapter_service and adapter_service_approval are separate layouts with separate
                // ids and classes. The exact equals keeps the tag of one from being accepted for
                // the other.
                if ("layout/adapter_service_0".equals(tag)) {
                    return new AdapterServiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_service is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/adapter_service_approval_0".equals(tag)) {
                    return new AdapterServiceApprovalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_service_approval is invalid. Received: " + tag);
            }
            case  67: {
                if ("layout/adapter_sidemenu_0".equals(tag)) {
                    return new AdapterSidemenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_sidemenu is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/adapter_sm_related_0".equals(tag)) {
                    return new AdapterSmRelatedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_sm_related is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/adapter_support_0".equals(tag)) {
                    return new AdapterSupportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_support is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/adapter_tele_appt_0".equals(tag)) {
                    return new AdapterTeleApptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_tele_appt is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/adapter_tele_clinic_0".equals(tag)) {
                    return new AdapterTeleClinicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_tele_clinic is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/adapter_time_slot_0".equals(tag)) {
                    return new AdapterTimeSlotBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_time_slot is invalid. Received: " + tag);
            }
            case  73: {
                // The adapter_timeline_* layouts in the cases that follow share this prefix, but
                // each needs its own full tag. A view tagged for one of them is rejected here and
                // throws, rather than being bound as a plain timeline row.
                if ("layout/adapter_timeline_0".equals(tag)) {
                    return new AdapterTimelineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/adapter_timeline_appt_0".equals(tag)) {
                    return new AdapterTimelineApptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_appt is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/adapter_timeline_cate_0".equals(tag)) {
                    return new AdapterTimelineCateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_cate is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/adapter_timeline_lab_0".equals(tag)) {
                    return new AdapterTimelineLabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_lab is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/adapter_timeline_medication_0".equals(tag)) {
                    return new AdapterTimelineMedicationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_medication is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/adapter_timeline_radiology_0".equals(tag)) {
                    return new AdapterTimelineRadiologyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_radiology is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/adapter_timeline_section_0".equals(tag)) {
                    return new AdapterTimelineSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_section is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/adapter_unit_type_0".equals(tag)) {
                    return new AdapterUnitTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_unit_type is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/adapter_vaccine_0".equals(tag)) {
                    return new AdapterVaccineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vaccine is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/adapter_visits_0".equals(tag)) {
                    return new AdapterVisitsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_visits is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/adapter_vital_cat_0".equals(tag)) {
                    return new AdapterVitalCatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vital_cat is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/adapter_vital_val_0".equals(tag)) {
                    return new AdapterVitalValBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vital_val is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/adapter_week_day_0".equals(tag)) {
                    return new AdapterWeekDayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_week_day is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/app_bar_appt_list_0".equals(tag)) {
                    return new AppBarApptListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_appt_list is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/app_bar_booking_0".equals(tag)) {
                    return new AppBarBookingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_booking is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/app_bar_feedback_0".equals(tag)) {
                    return new AppBarFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_feedback is invalid. Received: " + tag);
            }
            case  89: {
                // app_bar_main, app_bar_main_doctor and app_bar_main_old each have their own
                // binding class. A view inflated from one of them cannot be bound with another's
                // class.
                if ("layout/app_bar_main_0".equals(tag)) {
                    return new AppBarMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/app_bar_main_doctor_0".equals(tag)) {
                    return new AppBarMainDoctorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_main_doctor is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/app_bar_main_old_0".equals(tag)) {
                    return new AppBarMainOldBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_main_old is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/app_bar_payment_0".equals(tag)) {
                    return new AppBarPaymentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_payment is invalid. Received: " + tag);
            }
            case  93: {
                if ("layout/app_bar_pdf_0".equals(tag)) {
                    return new AppBarPdfBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_pdf is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/app_bar_permission_0".equals(tag)) {
                    return new AppBarPermissionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_permission is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/app_bar_shared_0".equals(tag)) {
                    return new AppBarSharedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_shared is invalid. Received: " + tag);
            }
            case  96: {
                if ("layout/bottom_sheet_add_vital_0".equals(tag)) {
                    return new BottomSheetAddVitalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_add_vital is invalid. Received: " + tag);
            }
            case  97: {
                if ("layout/bottom_sheet_booking_options_0".equals(tag)) {
                    return new BottomSheetBookingOptionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_booking_options is invalid. Received: " + tag);
            }
            case  98: {
                if ("layout/bottom_sheet_cancel_appt_0".equals(tag)) {
                    return new BottomSheetCancelApptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_cancel_appt is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/bottom_sheet_cash_payment_0".equals(tag)) {
                    return new BottomSheetCashPaymentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_cash_payment is invalid. Received: " + tag);
            }
            // This is the highest id in the switch. An id above it returns null rather than
            // throwing.
            case  100: {
                if ("layout/bottom_sheet_choose_booking_date_0".equals(tag)) {
                    return new BottomSheetChooseBookingDateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_choose_booking_date is invalid. Received: " + tag);
            }
        }
        // Null is returned only for an id with no case here. A matched id never reaches this line,
        // because its case either returns a binding or throws.
        return null;
    }

}
