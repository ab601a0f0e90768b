/*
 * Holds the forgot-password form's enabled flag, email text and submission status.
 */
package com.zenrelin.login

data class ForgotPasswordState(
  val enabled: Boolean,
  val email: String,
  val submissionStatus: ForgotPasswordViewModel.SubmissionStatus,
)
