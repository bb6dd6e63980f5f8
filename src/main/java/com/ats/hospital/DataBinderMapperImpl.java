package com.ats.hospital;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ats.hospital.databinding.AboutUsItemLayoutBindingImpl;
import com.ats.hospital.databinding.ActivityAppointmentListBindingImpl;
import com.ats.hospital.databinding.ActivityBookRegularApptBindingImpl;
import com.ats.hospital.databinding.ActivityCheckinBindingImpl;
import com.ats.hospital.databinding.ActivityDoctorDetailsBindingImpl;
import com.ats.hospital.databinding.ActivityDoctorMainBindingImpl;
import com.ats.hospital.databinding.ActivityFeedbackBindingImpl;
import com.ats.hospital.databinding.ActivityForceUpdateBindingImpl;
import com.ats.hospital.databinding.ActivityLanguageSelectionBindingImpl;
import com.ats.hospital.databinding.ActivityLocateOnMapBindingImpl;
import com.ats.hospital.databinding.ActivityLogoutBindingImpl;
import com.ats.hospital.databinding.ActivityMainBindingImpl;
import com.ats.hospital.databinding.ActivityMainOldBindingImpl;
import com.ats.hospital.databinding.ActivityPatientLoginBindingImpl;
import com.ats.hospital.databinding.ActivityPaymentBindingImpl;
import com.ats.hospital.databinding.ActivityPdfBindingImpl;
import com.ats.hospital.databinding.ActivityPermissionBindingImpl;
import com.ats.hospital.databinding.ActivitySharedBindingImpl;
import com.ats.hospital.databinding.ActivitySplashBindingImpl;
import com.ats.hospital.databinding.ActivityWelcomeBindingImpl;
import com.ats.hospital.databinding.AdapterAboutUsBindingImpl;
import com.ats.hospital.databinding.AdapterAddProfileAttachmentBindingImpl;
import com.ats.hospital.databinding.AdapterApprovalBindingImpl;
import com.ats.hospital.databinding.AdapterApptHomecareBindingImpl;
import com.ats.hospital.databinding.AdapterClinicBindingImpl;
import com.ats.hospital.databinding.AdapterCompanySelectionBindingImpl;
import com.ats.hospital.databinding.AdapterDateFilterDaysBindingImpl;
import com.ats.hospital.databinding.AdapterEvaluationBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackCompanyBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackImagesBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackLookupBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackMyVisitsBindingImpl;
import com.ats.hospital.databinding.AdapterHAppointmentBindingImpl;
import com.ats.hospital.databinding.AdapterInsuranceBindingImpl;
import com.ats.hospital.databinding.AdapterInvoiceBindingImpl;
import com.ats.hospital.databinding.AdapterInvoiceDetailsBindingImpl;
import com.ats.hospital.databinding.AdapterLabBindingImpl;
import com.ats.hospital.databinding.AdapterLabDetailsType1BindingImpl;
import com.ats.hospital.databinding.AdapterLabDetailsType2BindingImpl;
import com.ats.hospital.databinding.AdapterLabHistoryBindingImpl;
import com.ats.hospital.databinding.AdapterLoadingBindingImpl;
import com.ats.hospital.databinding.AdapterMedAvailabilityBindingImpl;
import com.ats.hospital.databinding.AdapterMedicalProcedureBindingImpl;
import com.ats.hospital.databinding.AdapterMedicalReportBindingImpl;
import com.ats.hospital.databinding.AdapterMedicalTypesBindingImpl;
import com.ats.hospital.databinding.AdapterMedicationBindingImpl;
import com.ats.hospital.databinding.AdapterMedicationDetailsBindingImpl;
import com.ats.hospital.databinding.AdapterMonthsDateFilterDaysBindingImpl;
import com.ats.hospital.databinding.AdapterNotificationBindingImpl;

/**
 * Maps integer layout ids to their binding classes. Each case ties one id to one tag and one
 * binding class. If a case number changes, its tag and class must move with it, or a view gets the
 * wrong binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layouts 1..50, after checking the view's tag
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int layoutId,
      Object tagObj) {
      // The id selects which tag is expected, and the view's tag must then match it. A null tag
      // never throws NullPointerException here, because equals is called on the string literal; it
      // falls through to the IllegalArgumentException instead.
      switch(layoutId) {
        // The tag check is exact string equality, including the "layout/" prefix and the "_0"
        // suffix. There is no trimming, case folding or prefix matching.
        case  1: {
          if ("layout/about_us_item_layout_0".equals(tagObj)) {
            // Each call constructs a new binding from the component and view; nothing is cached in
            // this method, so two calls for the same view build two bindings.
            return new AboutUsItemLayoutBindingImpl(component, view);
          }
          // A known id with a mismatched tag is treated as an error, not a miss: this throws
          // instead of returning null. The message carries the received tag, printed as "null"
          // when the view has none, so the mismatched view can be traced.
          throw new IllegalArgumentException("The tag for about_us_item_layout is invalid. Received: " + tagObj);
        }
        case  2: {
          if ("layout/activity_appointment_list_0".equals(tagObj)) {
            return new ActivityAppointmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment_list is invalid. Received: " + tagObj);
        }
        case  3: {
          if ("layout/activity_book_regular_appt_0".equals(tagObj)) {
            return new ActivityBookRegularApptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_regular_appt is invalid. Received: " + tagObj);
        }
        case  4: {
          if ("layout/activity_checkin_0".equals(tagObj)) {
            return new ActivityCheckinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkin is invalid. Received: " + tagObj);
        }
        case  5: {
          if ("layout/activity_doctor_details_0".equals(tagObj)) {
            return new ActivityDoctorDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_details is invalid. Received: " + tagObj);
        }
        case  6: {
          if ("layout/activity_doctor_main_0".equals(tagObj)) {
            return new ActivityDoctorMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_main is invalid. Received: " + tagObj);
        }
        case  7: {
          if ("layout/activity_feedback_0".equals(tagObj)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tagObj);
        }
        case  8: {
          if ("layout/activity_force_update_0".equals(tagObj)) {
            return new ActivityForceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tagObj);
        }
        case  9: {
          if ("layout/activity_language_selection_0".equals(tagObj)) {
            return new ActivityLanguageSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_selection is invalid. Received: " + tagObj);
        }
        case  10: {
          if ("layout/activity_locate_on_map_0".equals(tagObj)) {
            return new ActivityLocateOnMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locate_on_map is invalid. Received: " + tagObj);
        }
        case  11: {
          if ("layout/activity_logout_0".equals(tagObj)) {
            return new ActivityLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tagObj);
        }
        case  12: {
          // Example: layoutId 12 with tag "layout/activity_main_old_0" throws here. The two names
          // share a prefix, but equals does not match prefixes, so activity_main and
          // activity_main_old never cross.
          if ("layout/activity_main_0".equals(tagObj)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tagObj);
        }
        case  13: {
          // The reverse also holds: layoutId 13 with tag "layout/activity_main_0" throws rather
          // than binding ActivityMainOldBindingImpl.
          if ("layout/activity_main_old_0".equals(tagObj)) {
            return new ActivityMainOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_old is invalid. Received: " + tagObj);
        }
        case  14: {
          if ("layout/activity_patient_login_0".equals(tagObj)) {
            return new ActivityPatientLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patient_login is invalid. Received: " + tagObj);
        }
        case  15: {
          if ("layout/activity_payment_0".equals(tagObj)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tagObj);
        }
        case  16: {
          if ("layout/activity_pdf_0".equals(tagObj)) {
            return new ActivityPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tagObj);
        }
        case  17: {
          if ("layout/activity_permission_0".equals(tagObj)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tagObj);
        }
        case  18: {
          if ("layout/activity_shared_0".equals(tagObj)) {
            return new ActivitySharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shared is invalid. Received: " + tagObj);
        }
        case  19: {
          if ("layout/activity_splash_0".equals(tagObj)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tagObj);
        }
        case  20: {
          if ("layout/activity_welcome_0".equals(tagObj)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tagObj);
        }
        case  21: {
          if ("layout/adapter_about_us_0".equals(tagObj)) {
            return new AdapterAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_about_us is invalid. Received: " + tagObj);
        }
        case  22: {
          if ("layout/adapter_add_profile_attachment_0".equals(tagObj)) {
            return new AdapterAddProfileAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_add_profile_attachment is invalid. Received: " + tagObj);
        }
        case  23: {
          if ("layout/adapter_approval_0".equals(tagObj)) {
            return new AdapterApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_approval is invalid. Received: " + tagObj);
        }
        case  24: {
          if ("layout/adapter_appt_homecare_0".equals(tagObj)) {
            return new AdapterApptHomecareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_appt_homecare is invalid. Received: " + tagObj);
        }
        case  25: {
          if ("layout/adapter_clinic_0".equals(tagObj)) {
            return new AdapterClinicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_clinic is invalid. Received: " + tagObj);
        }
        case  26: {
          if ("layout/adapter_company_selection_0".equals(tagObj)) {
            return new AdapterCompanySelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_company_selection is invalid. Received: " + tagObj);
        }
        case  27: {
          // This layout name also appears inside adapter_months_date_filter_days (id 49). Exact
          // matching keeps the two apart, so each tag is accepted only under its own id.
          if ("layout/adapter_date_filter_days_0".equals(tagObj)) {
            return new AdapterDateFilterDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_date_filter_days is invalid. Received: " + tagObj);
        }
        case  28: {
          if ("layout/adapter_evaluation_0".equals(tagObj)) {
            return new AdapterEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_evaluation is invalid. Received: " + tagObj);
        }
        case  29: {
          if ("layout/adapter_feedback_0".equals(tagObj)) {
            return new AdapterFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback is invalid. Received: " + tagObj);
        }
        case  30: {
          if ("layout/adapter_feedback_company_0".equals(tagObj)) {
            return new AdapterFeedbackCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback_company is invalid. Received: " + tagObj);
        }
        case  31: {
          if ("layout/adapter_feedback_images_0".equals(tagObj)) {
            return new AdapterFeedbackImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback_images is invalid. Received: " + tagObj);
        }
        case  32: {
          if ("layout/adapter_feedback_lookup_0".equals(tagObj)) {
            return new AdapterFeedbackLookupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback_lookup is invalid. Received: " + tagObj);
        }
        case  33: {
          if ("layout/adapter_feedback_my_visits_0".equals(tagObj)) {
            return new AdapterFeedbackMyVisitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback_my_visits is invalid. Received: " + tagObj);
        }
        case  34: {
          if ("layout/adapter_h_appointment_0".equals(tagObj)) {
            return new AdapterHAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_h_appointment is invalid. Received: " + tagObj);
        }
        case  35: {
          if ("layout/adapter_insurance_0".equals(tagObj)) {
            return new AdapterInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_insurance is invalid. Received: " + tagObj);
        }
        case  36: {
          if ("layout/adapter_invoice_0".equals(tagObj)) {
            return new AdapterInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_invoice is invalid. Received: " + tagObj);
        }
        case  37: {
          if ("layout/adapter_invoice_details_0".equals(tagObj)) {
            return new AdapterInvoiceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_invoice_details is invalid. Received: " + tagObj);
        }
        case  38: {
          if ("layout/adapter_lab_0".equals(tagObj)) {
            return new AdapterLabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_lab is invalid. Received: " + tagObj);
        }
        case  39: {
          // type1 and type2 are separate layouts with separate ids, 39 and 40. A view tagged
          // "layout/adapter_lab_details_type2_0" but passed with id 39 throws rather than binding
          // as type1.
          if ("layout/adapter_lab_details_type1_0".equals(tagObj)) {
            return new AdapterLabDetailsType1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_lab_details_type1 is invalid. Received: " + tagObj);
        }
        case  40: {
          if ("layout/adapter_lab_details_type2_0".equals(tagObj)) {
            return new AdapterLabDetailsType2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_lab_details_type2 is invalid. Received: " + tagObj);
        }
        case  41: {
          if ("layout/adapter_lab_history_0".equals(tagObj)) {
            return new AdapterLabHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_lab_history is invalid. Received: " + tagObj);
        }
        case  42: {
          if ("layout/adapter_loading_0".equals(tagObj)) {
            return new AdapterLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_loading is invalid. Received: " + tagObj);
        }
        case  43: {
          if ("layout/adapter_med_availability_0".equals(tagObj)) {
            return new AdapterMedAvailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_med_availability is invalid. Received: " + tagObj);
        }
        case  44: {
          if ("layout/adapter_medical_procedure_0".equals(tagObj)) {
            return new AdapterMedicalProcedureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medical_procedure is invalid. Received: " + tagObj);
        }
        case  45: {
          if ("layout/adapter_medical_report_0".equals(tagObj)) {
            return new AdapterMedicalReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medical_report is invalid. Received: " + tagObj);
        }
        case  46: {
          if ("layout/adapter_medical_types_0".equals(tagObj)) {
            return new AdapterMedicalTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medical_types is invalid. Received: " + tagObj);
        }
        case  47: {
          if ("layout/adapter_medication_0".equals(tagObj)) {
            return new AdapterMedicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medication is invalid. Received: " + tagObj);
        }
        case  48: {
          if ("layout/adapter_medication_details_0".equals(tagObj)) {
            return new AdapterMedicationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medication_details is invalid. Received: " + tagObj);
        }
        case  49: {
          if ("layout/adapter_months_date_filter_days_0".equals(tagObj)) {
            return new AdapterMonthsDateFilterDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_months_date_filter_days is invalid. Received: " + tagObj);
        }
        case  50: {
          if ("layout/adapter_notification_0".equals(tagObj)) {
            return new AdapterNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_notification is invalid. Received: " + tagObj);
        }
        // Any id outside 1..50, including 0 and negative values, returns null instead of throwing.
        // Callers must check for null before using the result. This differs from a known id with a
        // bad tag, which always throws.
        default:
          return null;
      }
  }
}
