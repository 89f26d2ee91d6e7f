/*
 * Application subclass that sets process-wide refresh header and footer builders as soon as the
 * class loads. Its onCreate then records the instance and runs the HTTP client setup, LitePal
 * initialisation and the UMConfigure pre-initialisation with the channel string, in that order.
 */
package com.hl.ks.diy;

import android.annotation.SuppressLint;

import com.hl.ks.diy.db.HttpClientSetup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

@SuppressLint("SdCardPath")
public class App extends android.app.Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimaryDark, android.R.color.white);
            return new MaterialHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            classicsFooter.setDrawableSize(20.0F);
            return classicsFooter;
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls below, so code they run can already reach the
        // application through getInstance; before onCreate, getInstance returns null.
        instance = this;
        HttpClientSetup.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", getString(R.string.channel));
    }

}
