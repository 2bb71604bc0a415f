package com.jalbevo.userbiz

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.userbiz.login.LoginViewModel

import mallserver.MallData
import mallserver.User

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The invite rules that BindInviterActivity rests on, through LoginViewModel (the screen itself comes
 * with the settings area): an inviter is found by invite code or phone, and bound once, never to
 * oneself or to one's own invitee.
 */
class InviteTest : AppTest() {

    /** Runs one addInvite (a fresh view model, as a fresh screen has) and gives the message or the refusal. */
    private fun bind(code: String): String {
        val model = LoginViewModel(app())
        var answer: String? = null
        model.addInvite.observeForever { answer = it }
        model.errMsg.observeForever { answer = it }
        model.addInvite(code)
        AppHost.waitFor { answer != null }
        return answer!!
    }

    @Test
    fun inviterIsBoundOnceAndNeverToOneselfOrOwnInvitee() {
        AppHost.signIn("13900139000")
        assertEquals("不能绑定自己为邀请人", bind("JZ0002"))
        assertEquals("不能绑定自己邀请的人", bind("JZ0003"))
        assertEquals("邀请人不存在", bind("JZ9999"))

        synchronized(MallData) { MallData.users += User(userId = "9", phone = "13600136000", inviteCode = "JZ0009") }
        AppHost.signIn("13600136000")
        assertEquals("success", bind("13900139000"))
        assertEquals("2", MallData.user("9")!!.referrerId)
        assertEquals("您已绑定邀请人", bind("JZ0001"))
    }

    @Test
    fun checkInviteFindsReferrerByPhone() {
        val model = LoginViewModel(app())
        var found: String? = null
        model.checkInvite.observeForever { found = it.nickname + " " + it.inviteCode + " " + it.levelName }
        model.checkInvite("13900139000")
        AppHost.waitFor { found != null }
        assertEquals("钻石代理王 JZ0002 钻石代理", found)
    }
}
