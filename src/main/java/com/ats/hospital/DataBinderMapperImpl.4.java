package com.ats.hospital;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ats.hospital.databinding.FragmentContactusBindingImpl;
import com.ats.hospital.databinding.FragmentCreateUserBindingImpl;
import com.ats.hospital.databinding.FragmentDisclosureBindingImpl;
import com.ats.hospital.databinding.FragmentDoctorLoginBindingImpl;
import com.ats.hospital.databinding.FragmentDoctorProfileBindingImpl;
import com.ats.hospital.databinding.FragmentDoctorProfileV2BindingImpl;
import com.ats.hospital.databinding.FragmentFeedbackBindingImpl;
import com.ats.hospital.databinding.FragmentFeedbackDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentFeedbackListBindingImpl;
import com.ats.hospital.databinding.FragmentFeedbackMyVisitsBindingImpl;
import com.ats.hospital.databinding.FragmentFillGuestInfoBindingImpl;
import com.ats.hospital.databinding.FragmentForgetPasswordBindingImpl;
import com.ats.hospital.databinding.FragmentGuestHomeBindingImpl;
import com.ats.hospital.databinding.FragmentHLocationBindingImpl;
import com.ats.hospital.databinding.FragmentHealthTrackerBindingImpl;
import com.ats.hospital.databinding.FragmentHome2BindingImpl;
import com.ats.hospital.databinding.FragmentHomeBindingImpl;
import com.ats.hospital.databinding.FragmentHomeDoctorBindingImpl;
import com.ats.hospital.databinding.FragmentHomecareApptDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentHomecareApptListBindingImpl;
import com.ats.hospital.databinding.FragmentHospitalsListBindingImpl;
import com.ats.hospital.databinding.FragmentImageSliderDialogBindingImpl;
import com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl;
import com.ats.hospital.databinding.FragmentInsuranceBindingImpl;
import com.ats.hospital.databinding.FragmentInsuranceDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentInsuranceListBindingImpl;
import com.ats.hospital.databinding.FragmentInvoiceDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentInvoicesListBindingImpl;
import com.ats.hospital.databinding.FragmentLabDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentLabHistoryBindingImpl;
import com.ats.hospital.databinding.FragmentLabListBindingImpl;
import com.ats.hospital.databinding.FragmentLanguageBindingImpl;
import com.ats.hospital.databinding.FragmentLoadingBindingImpl;
import com.ats.hospital.databinding.FragmentLocationBindingImpl;
import com.ats.hospital.databinding.FragmentLoginBindingImpl;
import com.ats.hospital.databinding.FragmentLoginWithNationalIdBindingImpl;
import com.ats.hospital.databinding.FragmentMedAvailablityBindingImpl;
import com.ats.hospital.databinding.FragmentMedicalReportBindingImpl;
import com.ats.hospital.databinding.FragmentMedicationDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentMedicationsListBindingImpl;
import com.ats.hospital.databinding.FragmentMyRegularApptBindingImpl;
import com.ats.hospital.databinding.FragmentNewPasswordBindingImpl;
import com.ats.hospital.databinding.FragmentNotificationListBindingImpl;
import com.ats.hospital.databinding.FragmentOptometryBindingImpl;
import com.ats.hospital.databinding.FragmentOtpBindingImpl;
import com.ats.hospital.databinding.FragmentPatientDashboardBindingImpl;
import com.ats.hospital.databinding.FragmentPatientVisitDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentPatientVisitsBindingImpl;
import com.ats.hospital.databinding.FragmentPaymentMethodsBindingImpl;
import com.ats.hospital.databinding.FragmentPdfViewerBindingImpl;

/**
 * Picks the binding class for a layout from its numeric id and the tag on its root view. The two
 * must agree. The id selects a case, and the tag confirms the view really was inflated from that
 * layout before a binding is built over it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one of the fifty layouts with ids 151 through 200. Every successful
   * call constructs a new binding over the given view, and nothing is cached. Calling it twice for
   * the same view therefore gives two separate binding objects. The component is handed unchanged
   * to the binding constructor. Throws IllegalArgumentException when the id is in range but the
   * tag does not match, and returns null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int layoutId, Object tag) {
    // Each case is a block that either returns or throws, so control never falls through from one
    // case into the next. Only an id with no matching case leaves the switch.
    switch(layoutId) {
      // Lowest id handled here. Everything below 151 skips the switch and gets null.
      case  151: {
        // The tag must equal the whole string, including the "layout/" prefix and the "_0" suffix.
        // "fragment_contactus_0" on its own fails, and so does "layout/fragment_contactus_1".
        // Calling equals on the literal means a view with no tag reaches the throw below instead
        // of raising a NullPointerException.
        if ("layout/fragment_contactus_0".equals(tag)) {
          return new FragmentContactusBindingImpl(component, view);
        }
        // Reached only when the id is in range but the tag differs, which means the id and the
        // inflated view disagree. The message names the layout this id expects and echoes the tag
        // that arrived, printing "null" when the view has no tag. Comparing the two names shows
        // which layout was actually inflated.
        throw new IllegalArgumentException("The tag for fragment_contactus is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/fragment_create_user_0".equals(tag)) {
          return new FragmentCreateUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_user is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/fragment_disclosure_0".equals(tag)) {
          return new FragmentDisclosureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disclosure is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/fragment_doctor_login_0".equals(tag)) {
          return new FragmentDoctorLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doctor_login is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/fragment_doctor_profile_0".equals(tag)) {
          return new FragmentDoctorProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doctor_profile is invalid. Received: " + tag);
      }
      // fragment_doctor_profile and fragment_doctor_profile_v2 each have their own id, tag and
      // binding class. Because the comparison is exact, a view tagged for one can never build the
      // other. Names that share a prefix are not treated as the same layout.
      case  156: {
        if ("layout/fragment_doctor_profile_v2_0".equals(tag)) {
          return new FragmentDoctorProfileV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doctor_profile_v2 is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/fragment_feedback_details_0".equals(tag)) {
          return new FragmentFeedbackDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_details is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/fragment_feedback_list_0".equals(tag)) {
          return new FragmentFeedbackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_list is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/fragment_feedback_my_visits_0".equals(tag)) {
          return new FragmentFeedbackMyVisitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_my_visits is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/fragment_fill_guest_info_0".equals(tag)) {
          return new FragmentFillGuestInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_guest_info is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new FragmentForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/fragment_guest_home_0".equals(tag)) {
          return new FragmentGuestHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guest_home is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/fragment_h_location_0".equals(tag)) {
          return new FragmentHLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_h_location is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/fragment_health_tracker_0".equals(tag)) {
          return new FragmentHealthTrackerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_tracker is invalid. Received: " + tag);
      }
      // The case numbers follow the same order as the layout names. fragment_home is 166,
      // fragment_home2 is 167 and fragment_home_doctor is 168, because '2' sorts before '_'. When
      // cases are added or renumbered, each label must keep its own tag string and binding class.
      // A label paired with a neighbour's tag makes every matching view fail the check and throw.
      case  166: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/fragment_home2_0".equals(tag)) {
          return new FragmentHome2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/fragment_home_doctor_0".equals(tag)) {
          return new FragmentHomeDoctorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_doctor is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/fragment_homecare_appt_details_0".equals(tag)) {
          return new FragmentHomecareApptDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homecare_appt_details is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/fragment_homecare_appt_list_0".equals(tag)) {
          return new FragmentHomecareApptListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homecare_appt_list is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/fragment_hospitals_list_0".equals(tag)) {
          return new FragmentHospitalsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hospitals_list is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/fragment_image_slider_dialog_0".equals(tag)) {
          return new FragmentImageSliderDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_slider_dialog is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/fragment_insert_patient_new_file_0".equals(tag)) {
          return new FragmentInsertPatientNewFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insert_patient_new_file is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/fragment_insurance_0".equals(tag)) {
          return new FragmentInsuranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/fragment_insurance_details_0".equals(tag)) {
          return new FragmentInsuranceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_details is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/fragment_insurance_list_0".equals(tag)) {
          return new FragmentInsuranceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_list is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/fragment_invoice_details_0".equals(tag)) {
          return new FragmentInvoiceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_details is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/fragment_invoices_list_0".equals(tag)) {
          return new FragmentInvoicesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoices_list is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/fragment_lab_details_0".equals(tag)) {
          return new FragmentLabDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_details is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/fragment_lab_history_0".equals(tag)) {
          return new FragmentLabHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_history is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/fragment_lab_list_0".equals(tag)) {
          return new FragmentLabListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_list is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/fragment_language_0".equals(tag)) {
          return new FragmentLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/fragment_loading_0".equals(tag)) {
          return new FragmentLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/fragment_location_0".equals(tag)) {
          return new FragmentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/fragment_login_with_national_id_0".equals(tag)) {
          return new FragmentLoginWithNationalIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_with_national_id is invalid. Received: " + tag);
      }
      case  187: {
        // The tag is compared character for character, so it must keep the exact spelling of the
        // layout name as written here. A layout file renamed without updating this string would
        // throw on every inflation.
        if ("layout/fragment_med_availablity_0".equals(tag)) {
          return new FragmentMedAvailablityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_med_availablity is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/fragment_medical_report_0".equals(tag)) {
          return new FragmentMedicalReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medical_report is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/fragment_medication_details_0".equals(tag)) {
          return new FragmentMedicationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medication_details is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/fragment_medications_list_0".equals(tag)) {
          return new FragmentMedicationsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medications_list is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/fragment_my_regular_appt_0".equals(tag)) {
          return new FragmentMyRegularApptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_regular_appt is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/fragment_new_password_0".equals(tag)) {
          return new FragmentNewPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/fragment_notification_list_0".equals(tag)) {
          return new FragmentNotificationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/fragment_optometry_0".equals(tag)) {
          return new FragmentOptometryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_optometry is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/fragment_otp_0".equals(tag)) {
          return new FragmentOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/fragment_patient_dashboard_0".equals(tag)) {
          return new FragmentPatientDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_dashboard is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/fragment_patient_visit_details_0".equals(tag)) {
          return new FragmentPatientVisitDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_visit_details is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/fragment_patient_visits_0".equals(tag)) {
          return new FragmentPatientVisitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_visits is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/fragment_payment_methods_0".equals(tag)) {
          return new FragmentPaymentMethodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_methods is invalid. Received: " + tag);
      }
      // Highest id handled here. Everything above 200 skips the switch and gets null, so a new
      // layout numbered past this point needs its own case before it can be bound.
      case  200: {
        if ("layout/fragment_pdf_viewer_0".equals(tag)) {
          return new FragmentPdfViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_viewer is invalid. Received: " + tag);
      }
    }
    // Any layoutId outside 151 to 200 ends up here, so null means this method does not handle that
    // id, not that the tag was wrong. A caller that reads null as a failure will reject every
    // other layout. A caller that moves on to another lookup must not also swallow the exceptions
    // above, because those mean the id matched but the view did not.
    return null;
  }

}
