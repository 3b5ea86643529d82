/*
 * Loads share and login settings from the asset hetLoginSDKConfigs.xml on one background thread
 * and persists them. startParse queues parseXml; if the asset cannot be opened, default platform
 * models are saved and three preference flags are set to true. Otherwise the pull parser walks the
 * document: the document start resets the WeChat, QQ and Sina models to defaults, and each start
 * tag goes to parseTag, which either writes one boolean preference or overrides fields of a model.
 * After the last event the models are saved through HetShareDBHelper. The parser and the models
 * are fields shared by these steps, so parseTag relies on initConfigModel having run first.
 */
package com.calsalio.share.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calsalio.share.db.HetShareDBHelper;
import com.calsalio.share.model.config.QQShareModel;
import com.calsalio.share.model.config.SinaShareModel;
import com.calsalio.share.model.config.WXShareModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The Context given to the first getInstance call is kept for assets, preferences and the
 * database.
 */
public class HetShareSDKConfigUtils {
    private static HetShareSDKConfigUtils mReadConfigUtils;
    
    private Context mContext;
    private XmlPullParserFactory mXmlPullParserFactory;
    /**
     * Built once in the constructor and reused for every parse; stays null if the factory fails,
     * and parseXml then throws.
     */
    private XmlPullParser mXmlPullParser;
    private WXShareModel mWXConfigModel;
    private QQShareModel mQQConfigModel;
    private SinaShareModel mSinaConfigModel;
    /**
     * A single thread, so parses queued by startParse run one at a time and in order.
     */
    private ExecutorService xmlParseService;
    
    /**
     * Element names that carry per-platform share and login attributes, matched in parseTag.
     */
    private static final String WX = "WeChat";
    private static final String QQ = "QQ";

    private static final String SINA = "SinaWeibo";
    private static final String WX_MOMENTS = "WechatMoments";
    private static final String QQ_ZONE = "QZone";
    private static final String LOGINID = "loginId";
    private static final String DOLOGIN = "doLogin";
    
    
    
    
    public HetShareSDKConfigUtils ( Context context ) {
        this.mContext = context;
        if ( xmlParseService == null ) {
            xmlParseService = Executors.newSingleThreadExecutor();
        }
        initXmlPullParser();
    }
    
    /**
     * On XmlPullParserException the stack trace is printed and the parser fields stay null.
     */
    private void initXmlPullParser () {
        try {
            mXmlPullParserFactory = XmlPullParserFactory.newInstance();
            mXmlPullParserFactory.setNamespaceAware( true );
            mXmlPullParser = mXmlPullParserFactory.newPullParser();
        } catch ( XmlPullParserException e ) {
            e.printStackTrace();
        }
    }
    
    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static HetShareSDKConfigUtils getInstance ( Context context ) {
        if ( mReadConfigUtils == null ) {
            synchronized (HetShareSDKConfigUtils.class) {
                if ( mReadConfigUtils == null ) {
                    mReadConfigUtils = new HetShareSDKConfigUtils( context );
                }
            }
        }
        return mReadConfigUtils;
    }
    
    /**
     * Returns at once; every exception from the parse is printed rather than rethrown, so the
     * caller gets no result.
     */
    public void startParse () {
        if ( xmlParseService != null ) {
            xmlParseService.execute( new Runnable() {
                
                @Override
                public void run () {
                    
                    try {
                        parseXml();
                    } catch ( IOException e ) {
                        e.printStackTrace();
                    } catch ( XmlPullParserException e ) {
                        e.printStackTrace();
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            } );
        }
    }
    
    private void parseXml () throws IOException, XmlPullParserException {
        InputStream is;
        // Only FileNotFoundException is turned into null; other IOExceptions reach startParse's
        // handler.
        try {
            is = mContext.getResources().getAssets().open( "hetLoginSDKConfigs.xml" );
        } catch ( FileNotFoundException e ) {
            is = null;
        }
        // With no asset there is nothing to parse, so only the defaults are written.
        if ( is == null ) {
            setDefaultConfigs();
            return;
        }
        try {
        if ( mXmlPullParser == null ) {
            throw new NullPointerException( "the XmlPullParser cannot be null,make sure that you have invoked the getInstance()." );
            
        }
        mXmlPullParser.setInput( is, "UTF-8" );
        // The first event is START_DOCUMENT, so the models are reset before any tag is read.
        int eventType = mXmlPullParser.getEventType();
        while ( eventType != XmlPullParser.END_DOCUMENT ) {
            switch ( eventType ) {
                
                case XmlPullParser.START_DOCUMENT: // 文档开始
                    initConfigModel();
                    break;
                case XmlPullParser.START_TAG: // 开始元素事件
                    String name = mXmlPullParser.getName();
                    // Attributes are read while the parser still sits on this start tag, which is
                    // why parseTag runs before next().
                    parseTag( name );
                    break;
                case XmlPullParser.END_TAG: // 结束元素事件
                    break;
                default:
                    break;
            }
            
            eventType = mXmlPullParser.next();
        }
        } finally {
            // Closes the stream even when parsing throws; in that case saveConfigModel is skipped.
            is.close();
        }
        // Platforms absent from the XML keep the defaults set at document start.
        saveConfigModel();
    }
    
    private void saveConfigModel () {
        HetShareDBHelper.save( mContext, mQQConfigModel );
        HetShareDBHelper.save( mContext, mWXConfigModel );
        HetShareDBHelper.save( mContext, mSinaConfigModel );
    }
    
    /**
     * Sets only three flags; userRegisterNotSetUserMessage, userAccountAndSmsCode and isHideTopBar
     * are not written on this path.
     */
    private void setDefaultConfigs () {
        initConfigModel();
        
        HetShareSDKSPUtil.putBoolean( mContext, "useThirdAccount", true );
        HetShareSDKSPUtil.putBoolean( mContext, "userPhone", true );
        HetShareSDKSPUtil.putBoolean( mContext, "userEmail", true );
    }
    
    /**
     * Default order ids are Moments 0, WeChat 1, QZone 2, QQ 3 and Sina 4; login ids are WeChat 0,
     * Sina 1 and QQ 2, with QQ login off. The models are saved at once, so the defaults are stored
     * even if the parse later fails.
     */
    private void initConfigModel () {
        mWXConfigModel = new WXShareModel();
        mQQConfigModel = new QQShareModel();
        mSinaConfigModel = new SinaShareModel();
        
        mWXConfigModel.setDoShare( true );
        mWXConfigModel.setDoMomentsShare( true );
        mWXConfigModel.setDoLogin( true );
        mWXConfigModel.setMomentsOrderId( "0" );
        mWXConfigModel.setWxOrderId( "1" );
        mWXConfigModel.setWxLoginId( "0" );
        
        mQQConfigModel.setDoShare( true );
        mQQConfigModel.setDoQQZoneShare( true );
        mQQConfigModel.setDoQQLogin( false );
        mQQConfigModel.setQqZoneOrderId( "2" );
        mQQConfigModel.setQqOrderId( "3" );
        mQQConfigModel.setQqLoginId( "2" );

        mSinaConfigModel.setDoShare( true );
        mSinaConfigModel.setDoLogin( true );
        mSinaConfigModel.setShareId( "4" );
        
        mSinaConfigModel.setSinaLoginId( "1" );
    
        HetShareDBHelper.save( mContext, mQQConfigModel );
        HetShareDBHelper.save( mContext, mWXConfigModel );
        HetShareDBHelper.save( mContext, mSinaConfigModel );
    }
    
    /**
     * Settings tags write one boolean preference and return; Boolean.parseBoolean gives false for
     * a missing attribute or anything but "true" in any case.
     */
    private void parseTag ( String name ) {
        if ( TextUtils.isEmpty( name ) ) {
            return;
        }
        String shareId = null, doShare = null, loginId = null, doLogin = null;
        if ( name.equals( "Phone" ) ) {
            String phoneResult = mXmlPullParser.getAttributeValue( null, "isSupportPhone" );
            HetShareSDKSPUtil.putBoolean( mContext, "userPhone", Boolean.parseBoolean( phoneResult ) );
            return;
        } else if ( name.equals( "Email" ) ) {
            String emailResult = mXmlPullParser.getAttributeValue( null, "isSupportEmail" );
            HetShareSDKSPUtil.putBoolean( mContext, "userEmail", Boolean.parseBoolean( emailResult ) );
            return;
        }else if(name.equals("RegisterNotSetUserMessage")){
            String registerNoUserMes = mXmlPullParser.getAttributeValue( null, "isRegisterNotSetUserMessage" );
            HetShareSDKSPUtil.putBoolean( mContext, "userRegisterNotSetUserMessage", Boolean.parseBoolean( registerNoUserMes ) );
            return;
        }else if(name.equals("AccountAndSmsCode")){
            String codeResult = mXmlPullParser.getAttributeValue( null, "isSupportAccountAndSmsCode" );
            HetShareSDKSPUtil.putBoolean( mContext, "userAccountAndSmsCode", Boolean.parseBoolean( codeResult ) );
            return;
        }
        else if ( name.equals( "ThirdPlatform" ) ) {
            String platResult = mXmlPullParser.getAttributeValue( null, "isSupportThirdPlatform" );
            HetShareSDKSPUtil.putBoolean( mContext, "useThirdAccount", Boolean.parseBoolean( platResult ) );
            return;
        }else if(name.equals("HideTopBar")){
            String platResult = mXmlPullParser.getAttributeValue( null, "isHideTopBar" );
            HetShareSDKSPUtil.putBoolean( mContext, "isHideTopBar", Boolean.parseBoolean( platResult ) );
            return;
        }
        else if(name.equals(WX) || name.equals(WX_MOMENTS) || name.equals(SINA) || name.equals(QQ) || name.equals(QQ_ZONE)){
            shareId = mXmlPullParser.getAttributeValue( null, "shareId" );
            doShare = mXmlPullParser.getAttributeValue( null, "doShare" );
            doLogin = mXmlPullParser.getAttributeValue( null, "doLogin" );
            loginId = mXmlPullParser.getAttributeValue( null, "loginId" );
        }
    
        if ( name.equals( WX ) ) {
            // For example, <WeChat doShare="true"/> gives order id "1", login id "0", doShare
            // true, and doLogin false because the attribute is missing.
            mWXConfigModel.setWxOrderId(TextUtils.isEmpty(shareId)?"1":shareId);
            mWXConfigModel.setDoShare( Boolean.parseBoolean( doShare ) );
            mWXConfigModel.setDoLogin( Boolean.parseBoolean( doLogin ) );
            mWXConfigModel.setWxLoginId(TextUtils.isEmpty(loginId)?"0":loginId);
        } else if ( name.equals( WX_MOMENTS ) ) {
            // Moments only sets its share flag and order id; the login attributes read above are
            // not used.
            mWXConfigModel.setDoMomentsShare( Boolean.parseBoolean( doShare ) );
            mWXConfigModel.setMomentsOrderId( TextUtils.isEmpty(shareId)?"0":shareId );
        } else if ( name.equals( SINA ) ) {
            mSinaConfigModel.setShareId(TextUtils.isEmpty(shareId)?"4":shareId);
            mSinaConfigModel.setDoShare( Boolean.parseBoolean( doShare ) );
            mSinaConfigModel.setDoLogin( Boolean.parseBoolean( doLogin ) );
            mSinaConfigModel.setSinaLoginId(TextUtils.isEmpty(loginId) ? "1" : loginId);
        } else if ( name.equals( QQ ) ) {
            mQQConfigModel.setQqOrderId( TextUtils.isEmpty( shareId ) ? "3" : shareId );
            mQQConfigModel.setDoShare( Boolean.parseBoolean( doShare ) );
            mQQConfigModel.setDoQQLogin( Boolean.parseBoolean( doLogin ) );
            mQQConfigModel.setQqLoginId( TextUtils.isEmpty( loginId ) ? "2" : loginId );
        } else if ( name.equals( QQ_ZONE ) ) {
            // QZone only sets its order id and share flag, with "2" when shareId is empty.
            mQQConfigModel.setQqZoneOrderId( TextUtils.isEmpty( shareId ) ? "2" : shareId );
            mQQConfigModel.setDoQQZoneShare( Boolean.parseBoolean( doShare ) );
        }
    }
    
    private void release () {
        if ( xmlParseService != null && !xmlParseService.isShutdown() ) {
            // Stops new tasks from being accepted; a parse that is already queued still runs.
            xmlParseService.shutdown();
        }
    }
    
}
