package com.map.schoolbus.viewModel

import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.OTPSendDetails

/*Response type for generating an e-mail OTP*/
class GenerateEmailOTPOldTypeToken : TypeToken<OTPSendDetails>()
