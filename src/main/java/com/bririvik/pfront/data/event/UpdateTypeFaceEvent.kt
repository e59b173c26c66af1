package com.bririvik.pfront.data.event

//更新全局更换字体的通知
class UpdateTypeFaceEvent
