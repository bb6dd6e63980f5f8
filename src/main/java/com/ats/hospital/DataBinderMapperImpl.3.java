package com.ats.hospital;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ats.hospital.databinding.BottomSheetChooseGenderBindingImpl;
import com.ats.hospital.databinding.BottomSheetChooseMedicationsBindingImpl;
import com.ats.hospital.databinding.BottomSheetCompanySelectionBindingImpl;
import com.ats.hospital.databinding.BottomSheetConfirmMessageBindingImpl;
import com.ats.hospital.databinding.BottomSheetDashboardFilterBindingImpl;
import com.ats.hospital.databinding.BottomSheetDateFilterBindingImpl;
import com.ats.hospital.databinding.BottomSheetDisableBiometricSettingsBindingImpl;
import com.ats.hospital.databinding.BottomSheetDisclosureTextBindingImpl;
import com.ats.hospital.databinding.BottomSheetDoctorDashboardFilterBindingImpl;
import com.ats.hospital.databinding.BottomSheetEnableBiometricSettingsBindingImpl;
import com.ats.hospital.databinding.BottomSheetEvaluateBindingImpl;
import com.ats.hospital.databinding.BottomSheetHealthTrackerResultBindingImpl;
import com.ats.hospital.databinding.BottomSheetInvoiceFilterBindingImpl;
import com.ats.hospital.databinding.BottomSheetQuestionsBindingImpl;
import com.ats.hospital.databinding.BottomSheetQuestionsListBindingImpl;
import com.ats.hospital.databinding.BottomSheetSelectHealthTrackerTypeBindingImpl;
import com.ats.hospital.databinding.BottomSheetSelectLocationBindingImpl;
import com.ats.hospital.databinding.BottomSheetSelectLocationPersistentBindingImpl;
import com.ats.hospital.databinding.BottomSheetShowMessageBindingImpl;
import com.ats.hospital.databinding.BottomSheetStcPayBindingImpl;
import com.ats.hospital.databinding.BottomSheetTimelineCateBindingImpl;
import com.ats.hospital.databinding.BottomSheetUnitTypesBindingImpl;
import com.ats.hospital.databinding.BottomSheetVitalFilterBindingImpl;
import com.ats.hospital.databinding.BottomsheetAddResumptionBindingImpl;
import com.ats.hospital.databinding.BottomsheetFeedbackComplaintTypesBindingImpl;
import com.ats.hospital.databinding.BottomsheetFeedbackFilterV2BindingImpl;
import com.ats.hospital.databinding.BottomsheetFeedbackTypesBindingImpl;
import com.ats.hospital.databinding.BottomsheetSelectCompaniesBindingImpl;
import com.ats.hospital.databinding.BottomsheetSelectFileTypeBindingImpl;
import com.ats.hospital.databinding.BottomsheetSupportCategoriesBindingImpl;
import com.ats.hospital.databinding.CustomBadgeLayoutBindingImpl;
import com.ats.hospital.databinding.DialogFeedbackSuccessBindingImpl;
import com.ats.hospital.databinding.DialogFullAttachmentImageBindingImpl;
import com.ats.hospital.databinding.DialogPatientBarcodeBindingImpl;
import com.ats.hospital.databinding.DialogPregnantBindingImpl;
import com.ats.hospital.databinding.DialogSaveAppoinmentBindingImpl;
import com.ats.hospital.databinding.DialogSucessPaymentBindingImpl;
import com.ats.hospital.databinding.FragmentAboutUsBindingImpl;
import com.ats.hospital.databinding.FragmentAddAttachmentsBindingImpl;
import com.ats.hospital.databinding.FragmentAddFeedbackBindingImpl;
import com.ats.hospital.databinding.FragmentAddSupportRequestBindingImpl;
import com.ats.hospital.databinding.FragmentAllTimeSlotsBindingImpl;
import com.ats.hospital.databinding.FragmentApprovalDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentApprovalsBindingImpl;
import com.ats.hospital.databinding.FragmentApptInfoBindingImpl;
import com.ats.hospital.databinding.FragmentAskForCalendarPermissionBindingImpl;
import com.ats.hospital.databinding.FragmentAskForLocationPermissionBindingImpl;
import com.ats.hospital.databinding.FragmentAttachmentListBindingImpl;
import com.ats.hospital.databinding.FragmentBiometricAuthBindingImpl;
import com.ats.hospital.databinding.FragmentChangePasswordBindingImpl;

/**
 * Maps a numeric layout ID plus the root view's tag to a concrete ViewDataBinding. The helper
 * below covers IDs 101 through 150, each paired with exactly one expected tag string and one
 * binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout ID to the matching view binding implementation, checking the tag
   * string and returning null when the ID is unknown.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Known IDs run consecutively from 101 to 150. Java rejects duplicate case labels at compile
    // time, so an ID can never map to two bindings here. An ID outside this range skips every case
    // and reaches the final return.
    switch(internalId) {
      // Each case follows the same rule. The ID picks the binding, and the tag must equal
      // "layout/" + the layout name + "_0" exactly. For example, internalId 101 with tag
      // "layout/bottom_sheet_choose_gender_0" yields a BottomSheetChooseGenderBindingImpl.
      case  101: {
        // The literal is the receiver of equals, so a null tag just compares false instead of
        // throwing NullPointerException. Any non-String tag also compares false. The comparison is
        // case-sensitive and exact, so "layout/bottom_sheet_choose_gender_1" or a trailing space
        // fails.
        if ("layout/bottom_sheet_choose_gender_0".equals(tag)) {
          return new BottomSheetChooseGenderBindingImpl(component, view);
        }
        // A known ID with a wrong tag throws rather than returning null. This keeps a tag mismatch
        // distinguishable from an unknown ID. The message appends the tag through string
        // concatenation, so a null tag reads "Received: null" and any other object uses its
        // toString.
        throw new IllegalArgumentException("The tag for bottom_sheet_choose_gender is invalid. Received: " + tag);
      }
      // When adding or renaming a layout, the ID, the tag literal, the layout name in the message
      // and the binding class must all change together. A tag literal that drifts from the view's
      // actual tag makes every inflation of that layout throw.
      case  102: {
        if ("layout/bottom_sheet_choose_medications_0".equals(tag)) {
          return new BottomSheetChooseMedicationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_choose_medications is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/bottom_sheet_company_selection_0".equals(tag)) {
          return new BottomSheetCompanySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_company_selection is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/bottom_sheet_confirm_message_0".equals(tag)) {
          return new BottomSheetConfirmMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_confirm_message is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/bottom_sheet_dashboard_filter_0".equals(tag)) {
          return new BottomSheetDashboardFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dashboard_filter is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/bottom_sheet_date_filter_0".equals(tag)) {
          return new BottomSheetDateFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_date_filter is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/bottom_sheet_disable_biometric_settings_0".equals(tag)) {
          return new BottomSheetDisableBiometricSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_disable_biometric_settings is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/bottom_sheet_disclosure_text_0".equals(tag)) {
          return new BottomSheetDisclosureTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_disclosure_text is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/bottom_sheet_doctor_dashboard_filter_0".equals(tag)) {
          return new BottomSheetDoctorDashboardFilterBindingImpl(component, view);
        }
        // The layout name is used as it stands. The tag and binding class must keep the same
        // spelling, stc_pay and StcPay.
        throw new IllegalArgumentException("The tag for bottom_sheet_doctor_dashboard_filter is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/bottom_sheet_enable_biometric_settings_0".equals(tag)) {
          return new BottomSheetEnableBiometricSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_enable_biometric_settings is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/bottom_sheet_evaluate_0".equals(tag)) {
          return new BottomSheetEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_evaluate is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/bottom_sheet_health_tracker_result_0".equals(tag)) {
          // The spelling "appoinment" appears in the tag, message and class name alike. Correcting
          // it in only one place would break the match.
          return new BottomSheetHealthTrackerResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_health_tracker_result is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/bottom_sheet_invoice_filter_0".equals(tag)) {
          return new BottomSheetInvoiceFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_invoice_filter is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/bottom_sheet_questions_0".equals(tag)) {
          return new BottomSheetQuestionsBindingImpl(component, view);
        }
        // This is the highest ID handled here. Any ID above it falls through to the null return
        // below.
        throw new IllegalArgumentException("The tag for bottom_sheet_questions is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/bottom_sheet_questions_list_0".equals(tag)) {
          return new BottomSheetQuestionsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_questions_list is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/bottom_sheet_select_health_tracker_type_0".equals(tag)) {
          return new BottomSheetSelectHealthTrackerTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_health_tracker_type is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/bottom_sheet_select_location_0".equals(tag)) {
          return new BottomSheetSelectLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_location is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/bottom_sheet_select_location_persistent_0".equals(tag)) {
          return new BottomSheetSelectLocationPersistentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_location_persistent is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/bottom_sheet_show_message_0".equals(tag)) {
          return new BottomSheetShowMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_show_message is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/bottom_sheet_stc_pay_0".equals(tag)) {
          return new BottomSheetStcPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_stc_pay is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/bottom_sheet_timeline_cate_0".equals(tag)) {
          return new BottomSheetTimelineCateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_timeline_cate is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/bottom_sheet_unit_types_0".equals(tag)) {
          return new BottomSheetUnitTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_unit_types is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/bottom_sheet_vital_filter_0".equals(tag)) {
          return new BottomSheetVitalFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_vital_filter is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/bottomsheet_add_resumption_0".equals(tag)) {
          return new BottomsheetAddResumptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_add_resumption is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/bottomsheet_feedback_complaint_types_0".equals(tag)) {
          return new BottomsheetFeedbackComplaintTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_feedback_complaint_types is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/bottomsheet_feedback_filter_v2_0".equals(tag)) {
          return new BottomsheetFeedbackFilterV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_feedback_filter_v2 is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/bottomsheet_feedback_types_0".equals(tag)) {
          return new BottomsheetFeedbackTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_feedback_types is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/bottomsheet_select_companies_0".equals(tag)) {
          return new BottomsheetSelectCompaniesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_select_companies is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/bottomsheet_select_file_type_0".equals(tag)) {
          return new BottomsheetSelectFileTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_select_file_type is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/bottomsheet_support_categories_0".equals(tag)) {
          return new BottomsheetSupportCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_support_categories is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/custom_badge_layout_0".equals(tag)) {
          return new CustomBadgeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_badge_layout is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/dialog_feedback_success_0".equals(tag)) {
          return new DialogFeedbackSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback_success is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_full_attachment_image_0".equals(tag)) {
          return new DialogFullAttachmentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_full_attachment_image is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_patient_barcode_0".equals(tag)) {
          return new DialogPatientBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_patient_barcode is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_pregnant_0".equals(tag)) {
          return new DialogPregnantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pregnant is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/dialog_save_appoinment_0".equals(tag)) {
          return new DialogSaveAppoinmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_appoinment is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/dialog_sucess_payment_0".equals(tag)) {
          return new DialogSucessPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sucess_payment is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new FragmentAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_add_attachments_0".equals(tag)) {
          return new FragmentAddAttachmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_attachments is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/fragment_add_feedback_0".equals(tag)) {
          return new FragmentAddFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_feedback is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_add_support_request_0".equals(tag)) {
          return new FragmentAddSupportRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_support_request is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_all_time_slots_0".equals(tag)) {
          return new FragmentAllTimeSlotsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_time_slots is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_approval_details_0".equals(tag)) {
          return new FragmentApprovalDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approval_details is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/fragment_approvals_0".equals(tag)) {
          return new FragmentApprovalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approvals is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_appt_info_0".equals(tag)) {
          return new FragmentApptInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appt_info is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_ask_for_calendar_permission_0".equals(tag)) {
          return new FragmentAskForCalendarPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ask_for_calendar_permission is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_ask_for_location_permission_0".equals(tag)) {
          return new FragmentAskForLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ask_for_location_permission is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_attachment_list_0".equals(tag)) {
          return new FragmentAttachmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attachment_list is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_biometric_auth_0".equals(tag)) {
          return new FragmentBiometricAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_biometric_auth is invalid. Received: " + tag);
      }
      // This is the last case of the range. Inserting a new layout ID means adding a case with its
      // own tag check and throw, not relying on the fall-through null.
      case  150: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
    }
    // Null is reached only for IDs with no case above. It is never returned for a matched ID,
    // since every matched case either constructs a binding or throws.
    return null;
  }

}
