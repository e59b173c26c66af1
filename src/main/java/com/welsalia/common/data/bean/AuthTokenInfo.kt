package com.welsalia.common.data.bean

/** The sign-in token that goes with a [User]. */
class AuthTokenInfo
