package com.ats.hospital;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Maps data-binding layout keys to layout resource ids through the nested lookup table. That table
 * is static, so every instance of this class reads the same single map.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps data-binding layout keys to their layout resource ids.
  private static class InnerLayoutIdLookup {
    /**
     * Holds 254 entries, one per put below, and 254 is also the requested capacity. HashMap rounds
     * that up to 256 buckets and uses the default 0.75 load factor, so its threshold is 192. The
     * 193rd put doubles the table to 512 buckets with a threshold of 384, and the remaining puts
     * fit without another resize. Past 384 entries a second resize would happen. Capacity affects
     * only the one-time build cost, not what lookups return. Keys must be unique, because a second
     * put with the same key silently replaces the earlier id. A key that was never put makes get
     * return null rather than throw.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(254);

    static {
      // This block runs once, when InnerLayoutIdLookup is first initialized, not when the outer
      // class loads, so the table is filled on first use. The JVM runs class initialization under
      // its own lock, so any thread that reads sKeys after that sees all 254 entries. Within this
      // class the map is written only here. Each key is "layout/" plus the resource file name plus
      // "_0". For example, about_us_item_layout gives "layout/about_us_item_layout_0". A lookup
      // that drops the "layout/" prefix or the "_0" suffix gets null.
      sKeys.put("layout/about_us_item_layout_0", com.ats.hospital.R.layout.about_us_item_layout);
      sKeys.put("layout/activity_appointment_list_0", com.ats.hospital.R.layout.activity_appointment_list);
      sKeys.put("layout/activity_book_regular_appt_0", com.ats.hospital.R.layout.activity_book_regular_appt);
      sKeys.put("layout/activity_checkin_0", com.ats.hospital.R.layout.activity_checkin);
      sKeys.put("layout/activity_doctor_details_0", com.ats.hospital.R.layout.activity_doctor_details);
      sKeys.put("layout/activity_doctor_main_0", com.ats.hospital.R.layout.activity_doctor_main);
      sKeys.put("layout/activity_feedback_0", com.ats.hospital.R.layout.activity_feedback);
      sKeys.put("layout/activity_force_update_0", com.ats.hospital.R.layout.activity_force_update);
      sKeys.put("layout/activity_language_selection_0", com.ats.hospital.R.layout.activity_language_selection);
      sKeys.put("layout/activity_locate_on_map_0", com.ats.hospital.R.layout.activity_locate_on_map);
      sKeys.put("layout/activity_logout_0", com.ats.hospital.R.layout.activity_logout);
      sKeys.put("layout/activity_main_0", com.ats.hospital.R.layout.activity_main);
      // Every R.layout field named in this block must exist when the app is built. Deleting a
      // layout file such as activity_main_old without removing its entry here stops this class
      // from compiling.
      sKeys.put("layout/activity_main_old_0", com.ats.hospital.R.layout.activity_main_old);
      sKeys.put("layout/activity_patient_login_0", com.ats.hospital.R.layout.activity_patient_login);
      sKeys.put("layout/activity_payment_0", com.ats.hospital.R.layout.activity_payment);
      sKeys.put("layout/activity_pdf_0", com.ats.hospital.R.layout.activity_pdf);
      sKeys.put("layout/activity_permission_0", com.ats.hospital.R.layout.activity_permission);
      sKeys.put("layout/activity_shared_0", com.ats.hospital.R.layout.activity_shared);
      sKeys.put("layout/activity_splash_0", com.ats.hospital.R.layout.activity_splash);
      sKeys.put("layout/activity_welcome_0", com.ats.hospital.R.layout.activity_welcome);
      // Entries are grouped by name prefix (activity_, adapter_, app_bar_, bottom_sheet_, dialog_,
      // fragment_, layout_) and sorted alphabetically only to make them easier to read. HashMap
      // keeps no insertion order, so iterating sKeys returns them in bucket order, not in this
      // order.
      sKeys.put("layout/adapter_about_us_0", com.ats.hospital.R.layout.adapter_about_us);
      sKeys.put("layout/adapter_add_profile_attachment_0", com.ats.hospital.R.layout.adapter_add_profile_attachment);
      sKeys.put("layout/adapter_approval_0", com.ats.hospital.R.layout.adapter_approval);
      sKeys.put("layout/adapter_appt_homecare_0", com.ats.hospital.R.layout.adapter_appt_homecare);
      sKeys.put("layout/adapter_clinic_0", com.ats.hospital.R.layout.adapter_clinic);
      sKeys.put("layout/adapter_company_selection_0", com.ats.hospital.R.layout.adapter_company_selection);
      sKeys.put("layout/adapter_date_filter_days_0", com.ats.hospital.R.layout.adapter_date_filter_days);
      sKeys.put("layout/adapter_evaluation_0", com.ats.hospital.R.layout.adapter_evaluation);
      sKeys.put("layout/adapter_feedback_0", com.ats.hospital.R.layout.adapter_feedback);
      sKeys.put("layout/adapter_feedback_company_0", com.ats.hospital.R.layout.adapter_feedback_company);
      sKeys.put("layout/adapter_feedback_images_0", com.ats.hospital.R.layout.adapter_feedback_images);
      sKeys.put("layout/adapter_feedback_lookup_0", com.ats.hospital.R.layout.adapter_feedback_lookup);
      sKeys.put("layout/adapter_feedback_my_visits_0", com.ats.hospital.R.layout.adapter_feedback_my_visits);
      sKeys.put("layout/adapter_h_appointment_0", com.ats.hospital.R.layout.adapter_h_appointment);
      sKeys.put("layout/adapter_insurance_0", com.ats.hospital.R.layout.adapter_insurance);
      sKeys.put("layout/adapter_invoice_0", com.ats.hospital.R.layout.adapter_invoice);
      sKeys.put("layout/adapter_invoice_details_0", com.ats.hospital.R.layout.adapter_invoice_details);
      sKeys.put("layout/adapter_lab_0", com.ats.hospital.R.layout.adapter_lab);
      // type1 and type2 are two separate resources with two separate keys. The digit is part of
      // each name, and "_0" still follows it, as in "layout/adapter_lab_details_type1_0".
      sKeys.put("layout/adapter_lab_details_type1_0", com.ats.hospital.R.layout.adapter_lab_details_type1);
      sKeys.put("layout/adapter_lab_details_type2_0", com.ats.hospital.R.layout.adapter_lab_details_type2);
      sKeys.put("layout/adapter_lab_history_0", com.ats.hospital.R.layout.adapter_lab_history);
      sKeys.put("layout/adapter_loading_0", com.ats.hospital.R.layout.adapter_loading);
      sKeys.put("layout/adapter_med_availability_0", com.ats.hospital.R.layout.adapter_med_availability);
      sKeys.put("layout/adapter_medical_procedure_0", com.ats.hospital.R.layout.adapter_medical_procedure);
      sKeys.put("layout/adapter_medical_report_0", com.ats.hospital.R.layout.adapter_medical_report);
      sKeys.put("layout/adapter_medical_types_0", com.ats.hospital.R.layout.adapter_medical_types);
      sKeys.put("layout/adapter_medication_0", com.ats.hospital.R.layout.adapter_medication);
      sKeys.put("layout/adapter_medication_details_0", com.ats.hospital.R.layout.adapter_medication_details);
      sKeys.put("layout/adapter_months_date_filter_days_0", com.ats.hospital.R.layout.adapter_months_date_filter_days);
      sKeys.put("layout/adapter_notification_0", com.ats.hospital.R.layout.adapter_notification);
      sKeys.put("layout/adapter_patient_0", com.ats.hospital.R.layout.adapter_patient);
      sKeys.put("layout/adapter_patient_option2_0", com.ats.hospital.R.layout.adapter_patient_option2);
      sKeys.put("layout/adapter_patient_services_0", com.ats.hospital.R.layout.adapter_patient_services);
      sKeys.put("layout/adapter_procedural_0", com.ats.hospital.R.layout.adapter_procedural);
      sKeys.put("layout/adapter_profile_accounts_0", com.ats.hospital.R.layout.adapter_profile_accounts);
      sKeys.put("layout/adapter_profile_attachment_0", com.ats.hospital.R.layout.adapter_profile_attachment);
      sKeys.put("layout/adapter_question_0", com.ats.hospital.R.layout.adapter_question);
      sKeys.put("layout/adapter_radiology_0", com.ats.hospital.R.layout.adapter_radiology);
      sKeys.put("layout/adapter_refill_medicine_0", com.ats.hospital.R.layout.adapter_refill_medicine);
      sKeys.put("layout/adapter_refill_order_0", com.ats.hospital.R.layout.adapter_refill_order);
      sKeys.put("layout/adapter_refill_visits_0", com.ats.hospital.R.layout.adapter_refill_visits);
      sKeys.put("layout/adapter_regular_appt_0", com.ats.hospital.R.layout.adapter_regular_appt);
      sKeys.put("layout/adapter_resource_0", com.ats.hospital.R.layout.adapter_resource);
      sKeys.put("layout/adapter_resumption_0", com.ats.hospital.R.layout.adapter_resumption);
      sKeys.put("layout/adapter_service_0", com.ats.hospital.R.layout.adapter_service);
      sKeys.put("layout/adapter_service_approval_0", com.ats.hospital.R.layout.adapter_service_approval);
      sKeys.put("layout/adapter_sidemenu_0", com.ats.hospital.R.layout.adapter_sidemenu);
      sKeys.put("layout/adapter_sm_related_0", com.ats.hospital.R.layout.adapter_sm_related);
      sKeys.put("layout/adapter_support_0", com.ats.hospital.R.layout.adapter_support);
      sKeys.put("layout/adapter_tele_appt_0", com.ats.hospital.R.layout.adapter_tele_appt);
      sKeys.put("layout/adapter_tele_clinic_0", com.ats.hospital.R.layout.adapter_tele_clinic);
      sKeys.put("layout/adapter_time_slot_0", com.ats.hospital.R.layout.adapter_time_slot);
      sKeys.put("layout/adapter_timeline_0", com.ats.hospital.R.layout.adapter_timeline);
      sKeys.put("layout/adapter_timeline_appt_0", com.ats.hospital.R.layout.adapter_timeline_appt);
      sKeys.put("layout/adapter_timeline_cate_0", com.ats.hospital.R.layout.adapter_timeline_cate);
      sKeys.put("layout/adapter_timeline_lab_0", com.ats.hospital.R.layout.adapter_timeline_lab);
      sKeys.put("layout/adapter_timeline_medication_0", com.ats.hospital.R.layout.adapter_timeline_medication);
      sKeys.put("layout/adapter_timeline_radiology_0", com.ats.hospital.R.layout.adapter_timeline_radiology);
      sKeys.put("layout/adapter_timeline_section_0", com.ats.hospital.R.layout.adapter_timeline_section);
      sKeys.put("layout/adapter_unit_type_0", com.ats.hospital.R.layout.adapter_unit_type);
      sKeys.put("layout/adapter_vaccine_0", com.ats.hospital.R.layout.adapter_vaccine);
      sKeys.put("layout/adapter_visits_0", com.ats.hospital.R.layout.adapter_visits);
      sKeys.put("layout/adapter_vital_cat_0", com.ats.hospital.R.layout.adapter_vital_cat);
      sKeys.put("layout/adapter_vital_val_0", com.ats.hospital.R.layout.adapter_vital_val);
      sKeys.put("layout/adapter_week_day_0", com.ats.hospital.R.layout.adapter_week_day);
      sKeys.put("layout/app_bar_appt_list_0", com.ats.hospital.R.layout.app_bar_appt_list);
      sKeys.put("layout/app_bar_booking_0", com.ats.hospital.R.layout.app_bar_booking);
      sKeys.put("layout/app_bar_feedback_0", com.ats.hospital.R.layout.app_bar_feedback);
      sKeys.put("layout/app_bar_main_0", com.ats.hospital.R.layout.app_bar_main);
      sKeys.put("layout/app_bar_main_doctor_0", com.ats.hospital.R.layout.app_bar_main_doctor);
      sKeys.put("layout/app_bar_main_old_0", com.ats.hospital.R.layout.app_bar_main_old);
      sKeys.put("layout/app_bar_payment_0", com.ats.hospital.R.layout.app_bar_payment);
      sKeys.put("layout/app_bar_pdf_0", com.ats.hospital.R.layout.app_bar_pdf);
      sKeys.put("layout/app_bar_permission_0", com.ats.hospital.R.layout.app_bar_permission);
      sKeys.put("layout/app_bar_shared_0", com.ats.hospital.R.layout.app_bar_shared);
      sKeys.put("layout/bottom_sheet_add_vital_0", com.ats.hospital.R.layout.bottom_sheet_add_vital);
      sKeys.put("layout/bottom_sheet_booking_options_0", com.ats.hospital.R.layout.bottom_sheet_booking_options);
      sKeys.put("layout/bottom_sheet_cancel_appt_0", com.ats.hospital.R.layout.bottom_sheet_cancel_appt);
      sKeys.put("layout/bottom_sheet_cash_payment_0", com.ats.hospital.R.layout.bottom_sheet_cash_payment);
      sKeys.put("layout/bottom_sheet_choose_booking_date_0", com.ats.hospital.R.layout.bottom_sheet_choose_booking_date);
      sKeys.put("layout/bottom_sheet_choose_gender_0", com.ats.hospital.R.layout.bottom_sheet_choose_gender);
      sKeys.put("layout/bottom_sheet_choose_medications_0", com.ats.hospital.R.layout.bottom_sheet_choose_medications);
      sKeys.put("layout/bottom_sheet_company_selection_0", com.ats.hospital.R.layout.bottom_sheet_company_selection);
      sKeys.put("layout/bottom_sheet_confirm_message_0", com.ats.hospital.R.layout.bottom_sheet_confirm_message);
      sKeys.put("layout/bottom_sheet_dashboard_filter_0", com.ats.hospital.R.layout.bottom_sheet_dashboard_filter);
      sKeys.put("layout/bottom_sheet_date_filter_0", com.ats.hospital.R.layout.bottom_sheet_date_filter);
      sKeys.put("layout/bottom_sheet_disable_biometric_settings_0", com.ats.hospital.R.layout.bottom_sheet_disable_biometric_settings);
      sKeys.put("layout/bottom_sheet_disclosure_text_0", com.ats.hospital.R.layout.bottom_sheet_disclosure_text);
      sKeys.put("layout/bottom_sheet_doctor_dashboard_filter_0", com.ats.hospital.R.layout.bottom_sheet_doctor_dashboard_filter);
      sKeys.put("layout/bottom_sheet_enable_biometric_settings_0", com.ats.hospital.R.layout.bottom_sheet_enable_biometric_settings);
      sKeys.put("layout/bottom_sheet_evaluate_0", com.ats.hospital.R.layout.bottom_sheet_evaluate);
      sKeys.put("layout/bottom_sheet_health_tracker_result_0", com.ats.hospital.R.layout.bottom_sheet_health_tracker_result);
      sKeys.put("layout/bottom_sheet_invoice_filter_0", com.ats.hospital.R.layout.bottom_sheet_invoice_filter);
      sKeys.put("layout/bottom_sheet_questions_0", com.ats.hospital.R.layout.bottom_sheet_questions);
      sKeys.put("layout/bottom_sheet_questions_list_0", com.ats.hospital.R.layout.bottom_sheet_questions_list);
      sKeys.put("layout/bottom_sheet_select_health_tracker_type_0", com.ats.hospital.R.layout.bottom_sheet_select_health_tracker_type);
      sKeys.put("layout/bottom_sheet_select_location_0", com.ats.hospital.R.layout.bottom_sheet_select_location);
      sKeys.put("layout/bottom_sheet_select_location_persistent_0", com.ats.hospital.R.layout.bottom_sheet_select_location_persistent);
      sKeys.put("layout/bottom_sheet_show_message_0", com.ats.hospital.R.layout.bottom_sheet_show_message);
      sKeys.put("layout/bottom_sheet_stc_pay_0", com.ats.hospital.R.layout.bottom_sheet_stc_pay);
      sKeys.put("layout/bottom_sheet_timeline_cate_0", com.ats.hospital.R.layout.bottom_sheet_timeline_cate);
      sKeys.put("layout/bottom_sheet_unit_types_0", com.ats.hospital.R.layout.bottom_sheet_unit_types);
      sKeys.put("layout/bottom_sheet_vital_filter_0", com.ats.hospital.R.layout.bottom_sheet_vital_filter);
      // Resource names use both "bottom_sheet_" and "bottomsheet_" prefixes. Keys are matched as
      // exact strings, so each key keeps the spelling of its own resource name.
      // "layout/bottom_sheet_add_resumption_0" would not find this entry.
      sKeys.put("layout/bottomsheet_add_resumption_0", com.ats.hospital.R.layout.bottomsheet_add_resumption);
      sKeys.put("layout/bottomsheet_feedback_complaint_types_0", com.ats.hospital.R.layout.bottomsheet_feedback_complaint_types);
      sKeys.put("layout/bottomsheet_feedback_filter_v2_0", com.ats.hospital.R.layout.bottomsheet_feedback_filter_v2);
      sKeys.put("layout/bottomsheet_feedback_types_0", com.ats.hospital.R.layout.bottomsheet_feedback_types);
      sKeys.put("layout/bottomsheet_select_companies_0", com.ats.hospital.R.layout.bottomsheet_select_companies);
      sKeys.put("layout/bottomsheet_select_file_type_0", com.ats.hospital.R.layout.bottomsheet_select_file_type);
      sKeys.put("layout/bottomsheet_support_categories_0", com.ats.hospital.R.layout.bottomsheet_support_categories);
      sKeys.put("layout/custom_badge_layout_0", com.ats.hospital.R.layout.custom_badge_layout);
      sKeys.put("layout/dialog_feedback_success_0", com.ats.hospital.R.layout.dialog_feedback_success);
      sKeys.put("layout/dialog_full_attachment_image_0", com.ats.hospital.R.layout.dialog_full_attachment_image);
      sKeys.put("layout/dialog_patient_barcode_0", com.ats.hospital.R.layout.dialog_patient_barcode);
      sKeys.put("layout/dialog_pregnant_0", com.ats.hospital.R.layout.dialog_pregnant);
      // The key text repeats the resource name letter for letter, as here and in
      // dialog_sucess_payment and fragment_med_availablity. Renaming one of these resources means
      // changing both the key string and the R.layout reference. Otherwise the build fails on the
      // reference, or get returns null for the new name.
      sKeys.put("layout/dialog_save_appoinment_0", com.ats.hospital.R.layout.dialog_save_appoinment);
      sKeys.put("layout/dialog_sucess_payment_0", com.ats.hospital.R.layout.dialog_sucess_payment);
      sKeys.put("layout/fragment_about_us_0", com.ats.hospital.R.layout.fragment_about_us);
      sKeys.put("layout/fragment_add_attachments_0", com.ats.hospital.R.layout.fragment_add_attachments);
      sKeys.put("layout/fragment_add_feedback_0", com.ats.hospital.R.layout.fragment_add_feedback);
      sKeys.put("layout/fragment_add_support_request_0", com.ats.hospital.R.layout.fragment_add_support_request);
      sKeys.put("layout/fragment_all_time_slots_0", com.ats.hospital.R.layout.fragment_all_time_slots);
      sKeys.put("layout/fragment_approval_details_0", com.ats.hospital.R.layout.fragment_approval_details);
      sKeys.put("layout/fragment_approvals_0", com.ats.hospital.R.layout.fragment_approvals);
      sKeys.put("layout/fragment_appt_info_0", com.ats.hospital.R.layout.fragment_appt_info);
      sKeys.put("layout/fragment_ask_for_calendar_permission_0", com.ats.hospital.R.layout.fragment_ask_for_calendar_permission);
      sKeys.put("layout/fragment_ask_for_location_permission_0", com.ats.hospital.R.layout.fragment_ask_for_location_permission);
      sKeys.put("layout/fragment_attachment_list_0", com.ats.hospital.R.layout.fragment_attachment_list);
      sKeys.put("layout/fragment_biometric_auth_0", com.ats.hospital.R.layout.fragment_biometric_auth);
      sKeys.put("layout/fragment_change_password_0", com.ats.hospital.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_contactus_0", com.ats.hospital.R.layout.fragment_contactus);
      sKeys.put("layout/fragment_create_user_0", com.ats.hospital.R.layout.fragment_create_user);
      sKeys.put("layout/fragment_disclosure_0", com.ats.hospital.R.layout.fragment_disclosure);
      sKeys.put("layout/fragment_doctor_login_0", com.ats.hospital.R.layout.fragment_doctor_login);
      sKeys.put("layout/fragment_doctor_profile_0", com.ats.hospital.R.layout.fragment_doctor_profile);
      // "_v2" is part of the resource name, and the key is "layout/fragment_doctor_profile_v2_0".
      // It sits beside "layout/fragment_doctor_profile_0" as a separate entry with its own id.
      sKeys.put("layout/fragment_doctor_profile_v2_0", com.ats.hospital.R.layout.fragment_doctor_profile_v2);
      sKeys.put("layout/fragment_feedback_0", com.ats.hospital.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_details_0", com.ats.hospital.R.layout.fragment_feedback_details);
      sKeys.put("layout/fragment_feedback_list_0", com.ats.hospital.R.layout.fragment_feedback_list);
      sKeys.put("layout/fragment_feedback_my_visits_0", com.ats.hospital.R.layout.fragment_feedback_my_visits);
      sKeys.put("layout/fragment_fill_guest_info_0", com.ats.hospital.R.layout.fragment_fill_guest_info);
      sKeys.put("layout/fragment_forget_password_0", com.ats.hospital.R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_guest_home_0", com.ats.hospital.R.layout.fragment_guest_home);
      sKeys.put("layout/fragment_h_location_0", com.ats.hospital.R.layout.fragment_h_location);
      sKeys.put("layout/fragment_health_tracker_0", com.ats.hospital.R.layout.fragment_health_tracker);
      sKeys.put("layout/fragment_home_0", com.ats.hospital.R.layout.fragment_home);
      // The trailing "2" belongs to the resource name, so the key is "layout/fragment_home2_0". It
      // does not collide with "layout/fragment_home_0" on the line above, because the "_0" is
      // appended after the full name.
      sKeys.put("layout/fragment_home2_0", com.ats.hospital.R.layout.fragment_home2);
      sKeys.put("layout/fragment_home_doctor_0", com.ats.hospital.R.layout.fragment_home_doctor);
      sKeys.put("layout/fragment_homecare_appt_details_0", com.ats.hospital.R.layout.fragment_homecare_appt_details);
      sKeys.put("layout/fragment_homecare_appt_list_0", com.ats.hospital.R.layout.fragment_homecare_appt_list);
      sKeys.put("layout/fragment_hospitals_list_0", com.ats.hospital.R.layout.fragment_hospitals_list);
      sKeys.put("layout/fragment_image_slider_dialog_0", com.ats.hospital.R.layout.fragment_image_slider_dialog);
      sKeys.put("layout/fragment_insert_patient_new_file_0", com.ats.hospital.R.layout.fragment_insert_patient_new_file);
      sKeys.put("layout/fragment_insurance_0", com.ats.hospital.R.layout.fragment_insurance);
      sKeys.put("layout/fragment_insurance_details_0", com.ats.hospital.R.layout.fragment_insurance_details);
      sKeys.put("layout/fragment_insurance_list_0", com.ats.hospital.R.layout.fragment_insurance_list);
      sKeys.put("layout/fragment_invoice_details_0", com.ats.hospital.R.layout.fragment_invoice_details);
      sKeys.put("layout/fragment_invoices_list_0", com.ats.hospital.R.layout.fragment_invoices_list);
      sKeys.put("layout/fragment_lab_details_0", com.ats.hospital.R.layout.fragment_lab_details);
      sKeys.put("layout/fragment_lab_history_0", com.ats.hospital.R.layout.fragment_lab_history);
      sKeys.put("layout/fragment_lab_list_0", com.ats.hospital.R.layout.fragment_lab_list);
      sKeys.put("layout/fragment_language_0", com.ats.hospital.R.layout.fragment_language);
      sKeys.put("layout/fragment_loading_0", com.ats.hospital.R.layout.fragment_loading);
      sKeys.put("layout/fragment_location_0", com.ats.hospital.R.layout.fragment_location);
      sKeys.put("layout/fragment_login_0", com.ats.hospital.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_with_national_id_0", com.ats.hospital.R.layout.fragment_login_with_national_id);
      sKeys.put("layout/fragment_med_availablity_0", com.ats.hospital.R.layout.fragment_med_availablity);
      sKeys.put("layout/fragment_medical_report_0", com.ats.hospital.R.layout.fragment_medical_report);
      sKeys.put("layout/fragment_medication_details_0", com.ats.hospital.R.layout.fragment_medication_details);
      sKeys.put("layout/fragment_medications_list_0", com.ats.hospital.R.layout.fragment_medications_list);
      sKeys.put("layout/fragment_my_regular_appt_0", com.ats.hospital.R.layout.fragment_my_regular_appt);
      sKeys.put("layout/fragment_new_password_0", com.ats.hospital.R.layout.fragment_new_password);
      sKeys.put("layout/fragment_notification_list_0", com.ats.hospital.R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_optometry_0", com.ats.hospital.R.layout.fragment_optometry);
      sKeys.put("layout/fragment_otp_0", com.ats.hospital.R.layout.fragment_otp);
      sKeys.put("layout/fragment_patient_dashboard_0", com.ats.hospital.R.layout.fragment_patient_dashboard);
      sKeys.put("layout/fragment_patient_visit_details_0", com.ats.hospital.R.layout.fragment_patient_visit_details);
      sKeys.put("layout/fragment_patient_visits_0", com.ats.hospital.R.layout.fragment_patient_visits);
      sKeys.put("layout/fragment_payment_methods_0", com.ats.hospital.R.layout.fragment_payment_methods);
      sKeys.put("layout/fragment_pdf_viewer_0", com.ats.hospital.R.layout.fragment_pdf_viewer);
      sKeys.put("layout/fragment_procedural_0", com.ats.hospital.R.layout.fragment_procedural);
      sKeys.put("layout/fragment_procedural_details_0", com.ats.hospital.R.layout.fragment_procedural_details);
      sKeys.put("layout/fragment_profile_0", com.ats.hospital.R.layout.fragment_profile);
      sKeys.put("layout/fragment_questions_0", com.ats.hospital.R.layout.fragment_questions);
      sKeys.put("layout/fragment_radiology_details_0", com.ats.hospital.R.layout.fragment_radiology_details);
      sKeys.put("layout/fragment_radiology_image_0", com.ats.hospital.R.layout.fragment_radiology_image);
      sKeys.put("layout/fragment_radiology_list_0", com.ats.hospital.R.layout.fragment_radiology_list);
      sKeys.put("layout/fragment_refill_orders_0", com.ats.hospital.R.layout.fragment_refill_orders);
      sKeys.put("layout/fragment_refill_visits_0", com.ats.hospital.R.layout.fragment_refill_visits);
      sKeys.put("layout/fragment_regular_clinics_0", com.ats.hospital.R.layout.fragment_regular_clinics);
      sKeys.put("layout/fragment_resources_list_0", com.ats.hospital.R.layout.fragment_resources_list);
      sKeys.put("layout/fragment_resumption_details_0", com.ats.hospital.R.layout.fragment_resumption_details);
      sKeys.put("layout/fragment_review_appt_info_0", com.ats.hospital.R.layout.fragment_review_appt_info);
      sKeys.put("layout/fragment_select_clinic_0", com.ats.hospital.R.layout.fragment_select_clinic);
      sKeys.put("layout/fragment_select_location_from_map_0", com.ats.hospital.R.layout.fragment_select_location_from_map);
      sKeys.put("layout/fragment_settings_0", com.ats.hospital.R.layout.fragment_settings);
      sKeys.put("layout/fragment_signup_step1_0", com.ats.hospital.R.layout.fragment_signup_step1);
      sKeys.put("layout/fragment_signup_step2_0", com.ats.hospital.R.layout.fragment_signup_step2);
      sKeys.put("layout/fragment_support_details_0", com.ats.hospital.R.layout.fragment_support_details);
      sKeys.put("layout/fragment_support_list_0", com.ats.hospital.R.layout.fragment_support_list);
      sKeys.put("layout/fragment_tele_appt_list_0", com.ats.hospital.R.layout.fragment_tele_appt_list);
      sKeys.put("layout/fragment_tele_clinics_0", com.ats.hospital.R.layout.fragment_tele_clinics);
      sKeys.put("layout/fragment_tele_home_0", com.ats.hospital.R.layout.fragment_tele_home);
      sKeys.put("layout/fragment_timeline_0", com.ats.hospital.R.layout.fragment_timeline);
      sKeys.put("layout/fragment_today_slots_0", com.ats.hospital.R.layout.fragment_today_slots);
      sKeys.put("layout/fragment_vaccine_list_0", com.ats.hospital.R.layout.fragment_vaccine_list);
      sKeys.put("layout/fragment_verification_0", com.ats.hospital.R.layout.fragment_verification);
      sKeys.put("layout/fragment_vital_sign_list_0", com.ats.hospital.R.layout.fragment_vital_sign_list);
      sKeys.put("layout/fragment_vital_signs_categories_0", com.ats.hospital.R.layout.fragment_vital_signs_categories);
      sKeys.put("layout/layout_add_attachments_0", com.ats.hospital.R.layout.layout_add_attachments);
      sKeys.put("layout/layout_empty_approvals_0", com.ats.hospital.R.layout.layout_empty_approvals);
      sKeys.put("layout/layout_empty_appt_list_0", com.ats.hospital.R.layout.layout_empty_appt_list);
      sKeys.put("layout/layout_empty_appt_list_mini_0", com.ats.hospital.R.layout.layout_empty_appt_list_mini);
      sKeys.put("layout/layout_empty_general_0", com.ats.hospital.R.layout.layout_empty_general);
      sKeys.put("layout/layout_empty_general_mini_0", com.ats.hospital.R.layout.layout_empty_general_mini);
      sKeys.put("layout/layout_empty_notification_0", com.ats.hospital.R.layout.layout_empty_notification);
      sKeys.put("layout/layout_empty_procedures_0", com.ats.hospital.R.layout.layout_empty_procedures);
      sKeys.put("layout/layout_left_eye_0", com.ats.hospital.R.layout.layout_left_eye);
      sKeys.put("layout/layout_lense_0", com.ats.hospital.R.layout.layout_lense);
      sKeys.put("layout/layout_loading_0", com.ats.hospital.R.layout.layout_loading);
      sKeys.put("layout/layout_loading_mini_0", com.ats.hospital.R.layout.layout_loading_mini);
      sKeys.put("layout/layout_navigation_view_doctor_0", com.ats.hospital.R.layout.layout_navigation_view_doctor);
      sKeys.put("layout/layout_navigation_view_login_0", com.ats.hospital.R.layout.layout_navigation_view_login);
      sKeys.put("layout/layout_no_attachments_0", com.ats.hospital.R.layout.layout_no_attachments);
      sKeys.put("layout/layout_no_internet_connection_0", com.ats.hospital.R.layout.layout_no_internet_connection);
      sKeys.put("layout/layout_no_internet_connection_mini_0", com.ats.hospital.R.layout.layout_no_internet_connection_mini);
      sKeys.put("layout/layout_payment_0", com.ats.hospital.R.layout.layout_payment);
      sKeys.put("layout/layout_remark_0", com.ats.hospital.R.layout.layout_remark);
      sKeys.put("layout/layout_right_eye_0", com.ats.hospital.R.layout.layout_right_eye);
      sKeys.put("layout/layout_server_error_0", com.ats.hospital.R.layout.layout_server_error);
      sKeys.put("layout/layout_server_error_mini_0", com.ats.hospital.R.layout.layout_server_error_mini);
      sKeys.put("layout/layout_success_tick_0", com.ats.hospital.R.layout.layout_success_tick);
      sKeys.put("layout/layout_tint_0", com.ats.hospital.R.layout.layout_tint);
      sKeys.put("layout/layout_uploading_in_progress_0", com.ats.hospital.R.layout.layout_uploading_in_progress);
    }
  }

}
