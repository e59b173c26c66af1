/*
 * Declares suspending user-authentication operations: login with a request, fetching a user,
 * refreshing a login with a refresh token, and logout.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.User

interface UserAuthService {

    suspend fun login(loginReq: LoginReq): LoginResp<User>?

    suspend fun fetchUser(): User?

    suspend fun refreshLogin(refreshToken: String): LoginResp<User>?

    suspend fun logout(): Any
}
