/*
 * Registers two Koin modules: one builds the screen ViewModels from the Application and AhzyApi,
 * the other provides the API and Moshi singletons. The feedback and web-page ViewModels resolve
 * AhzyApi from networkModule, so both modules must be loaded before those ViewModels can be
 * created.
 */
package app.di

import android.app.Application
import android.os.Bundle
import com.welsalia.base.net.MoshiProvider
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.common.module.web.WebPageViewModel
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyApiClient
import com.welsalia.common.net.RequestApi
import com.welsalia.common.net.RequestApiClient
import com.squareup.moshi.Moshi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 应用级 Koin 模块。
 */
object AppModules {

    /** ViewModel 注入。 */
    val viewModelModule = module {
        viewModel {
            AhzyViewModel(app = get<Application>())
        }

        viewModel {
            FeedbackViewModel(app = get<Application>(), ahzyApi = get<AhzyApi>())
        }

        viewModel {
            WebPageViewModel(app = get<Application>(), api = get<AhzyApi>())
        }

        // Expects a Bundle passed at lookup time through parametersOf, and hands it to the
        // ViewModel as its savedStateHandle.
        viewModel { (bundle: Bundle) ->
            WeChatLoginViewModel(app = get<Application>(), savedStateHandle = bundle)
        }

        viewModel {
            AccountSettingViewModel(app = get<Application>())
        }

        viewModel {
            AhzyMineViewModel(app = get<Application>())
        }
    }

    /** 网络相关单例注入。 */
    val networkModule = module {
        // Built once on first lookup, so every ViewModel that asks for AhzyApi shares this same
        // mainApi.
        single<AhzyApi> {
            AhzyApiClient().mainApi
        }

        // Also created lazily and only once, though no definition in viewModelModule requests it.
        single<RequestApi> {
            RequestApiClient().requestApi
        }

        single<Moshi> {
            MoshiProvider.provide()
        }
    }
}
