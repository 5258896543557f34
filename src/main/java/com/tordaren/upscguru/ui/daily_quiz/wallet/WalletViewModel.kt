/*
 * Links the wallet screen to DailyQuizRepository: wallet rows as LiveData, a progress flag, Paytm
 * number updates, redeem requests and whether redeeming is allowed, plus the redeem message as a
 * plain String. It holds no state besides its own repository instance.
 */
package com.tordaren.upscguru.ui.daily_quiz.wallet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tordaren.upscguru.data.local.database.model.WalletRoomModel
import com.tordaren.upscguru.ui.daily_quiz.DailyQuizRepository

class WalletViewModel(application: Application):AndroidViewModel(application){

    val mApplication: Application = application
    val dailyQuizRepository:DailyQuizRepository= DailyQuizRepository(mApplication)

    fun getProgress():MutableLiveData<Boolean>{
        return dailyQuizRepository.isProgressing()
    }

    fun updatePayTmNumber(number:String):MutableLiveData<Boolean>{
        return dailyQuizRepository.getLiveQuizPaytmUpdate(number)
    }

    fun getWalletData(): LiveData<List<WalletRoomModel>> {
        return dailyQuizRepository.getLiveQuizWallet()
    }
    val walletData: LiveData<List<WalletRoomModel>>
        /**
         * The getter calls getWalletData() on every read. The JvmName keeps the property's JVM
         * getter from clashing with that function's signature.
         */
        @JvmName("walletDataProperty") get() = getWalletData()

    fun redeemRequest(amount:String,channel:String):MutableLiveData<Boolean>{
        return dailyQuizRepository.redeemRequest(amount,channel)
    }

    fun redeemAllowed():MutableLiveData<Boolean>{
        return dailyQuizRepository.getRedeemAllowedLive()
    }

    fun redeemMessage():String{
        return dailyQuizRepository.getRedeemMessage()
    }

}
