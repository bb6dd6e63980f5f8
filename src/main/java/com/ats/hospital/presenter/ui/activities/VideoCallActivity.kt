package com.ats.hospital.presenter.ui.activities

/**
 * Has no body of its own, so it only has what BaseActivity provides.
 */
class VideoCallActivity : BaseActivity()
