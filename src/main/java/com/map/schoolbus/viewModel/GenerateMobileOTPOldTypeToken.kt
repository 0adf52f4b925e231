/*
 * Gson type token for reading a reply as OTPSendDetails.
 */
package com.map.schoolbus.viewModel

import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.OTPSendDetails

class GenerateMobileOTPOldTypeToken : TypeToken<OTPSendDetails>()
