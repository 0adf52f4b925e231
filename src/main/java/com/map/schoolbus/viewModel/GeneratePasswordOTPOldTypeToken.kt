package com.map.schoolbus.viewModel

import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.OTPSendDetails

/*Response type for generating a password change OTP*/
class GeneratePasswordOTPOldTypeToken : TypeToken<OTPSendDetails>()
