package com.welsalia.common.data.bean

/** The signed-in user (sign-in is not part of this app, so none is ever stored). */
class User
