/*
 * Holds the fixed addresses and screen titles of the web pages the app opens, with one nested
 * interface per page. Interface fields are implicitly public static final, and these are
 * compile-time constants. Other classes therefore inline the values and must be rebuilt whenever
 * one changes.
 */
package com.dormetia.xiaojingling.newsi.model.api;

public interface IHtml {

    interface IFAQ {
        /**
         * Most entries name their address field URL, but a few use their own field names.
         */
        String URL = "http://www.shop-help.example/faq.html";
        String TITLE = "常见问题";
    }

    interface ITuCao {
        String URL = "https://support.qq.com/product/59864";
        String TITLE = "吐个槽";
    }

    // 广告
    interface Advertisement {
        String ADVERTISEMENT_URL = "https://docs.vendor.example/docs/share/362bd143-1a8b-4548-b106-6c4ef4267fd1?#";
        String TITLE = "";
    }

    interface IVoiceHelp {
        String VOICE_HELP = "https://www.yuque.com/docs/share/38e0fd91-b887-4e45-b3d3-7851581d7f6e";
        String TITLE = "语音播报帮助";
    }

    // 合作协议
    interface ICooperationAgreement {
        /**
         * ICooperationPrivacyAgreement reuses this field name, so callers must qualify it with the
         * nested interface to get the right page.
         */
        String COOPERATION_AGREEMENT = "https://cdn.vendor.example/scstatic/xieyi/xjlzc.html";
        String TITLE = "小精灵商户通商户注册及服务协议";
    }

    // 隐私协议
    interface ICooperationPrivacyAgreement {
        String COOPERATION_AGREEMENT = "https://cdn.vendor.example/scstatic/xieyi/xjlshapp.html";
        String TITLE = "小精灵商户通App用户隐私政策";
    }

    // 培训
    interface ITrainVideo {
        String URL = "http://my.tv.sohu.com/pl/9367728/index.shtml";
        String TITLE = "培训视频";
    }

    // 新手指导
    interface INewerGuide {
        String URL = "http://f.eqxiu.com/s/utwqWtu6";
        String TITLE = "新手指导";
    }

    // 数字学院
    interface ICollege {
        String URL = "http://sxy.vendor.example";
        String TITLE = "数字学院";
    }

    // 更新日志
    interface IUpdateLod {
        String URL = "https://www.yuque.com/books/share/cdd289b4-a4c5-439f-98d1-76d53283df2d?#";
        String TITLE = "更新日志";
    }
}
