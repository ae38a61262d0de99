/*
 * Builds the application's object graph with Dagger and hands it to Android components through
 * dagger.android dispatching injectors. The constructor runs initialize, which assigns every
 * app-wide provider in dependency order and wraps most of them in DoubleCheck so each yields one
 * shared instance. injectCitizenApplication then gives the application injectors whose maps send
 * MainActivity, AuthActivity, ReceiptCameraActivity and TimeZoneNotificationReceiver to a builder
 * for their own subcomponent. Each activity subcomponent maps its support fragments to fragment
 * subcomponents, and HomeFragment's subcomponent adds a child map for WatchesFragment and
 * WarrantiesFragment. The nested subcomponents read the outer provider fields directly, so those
 * fields must all be set before the first injection.
 */
package com.ixnovio.android.di.modules;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixnovio.android.CitizenApplication;
import com.ixnovio.android.CitizenApplication_MembersInjector;
import com.ixnovio.android.data.AuthRepository;
import com.ixnovio.android.data.AuthRepository_Factory;
import com.ixnovio.android.data.LocalWatchStore;
import com.ixnovio.android.data.LocalWatchStore_Factory;
import com.ixnovio.android.data.RemoteWatchStore;
import com.ixnovio.android.data.RemoteWatchStore_Factory;
import com.ixnovio.android.data.WatchRepository;
import com.ixnovio.android.data.WatchRepository_Factory;
import com.ixnovio.android.data.api.AuthService;
import com.ixnovio.android.data.api.ContentService;
import com.ixnovio.android.data.api.ImageService;
import com.ixnovio.android.data.api.KlaviyoApi_Factory;
import com.ixnovio.android.data.api.OcrService;
import com.ixnovio.android.data.api.UserService;
import com.ixnovio.android.data.api.UserWatchService;
import com.ixnovio.android.data.api.WarrantyService;
import com.ixnovio.android.data.api.WatchModelService;
import com.ixnovio.android.data.api.klaviyo.repos.KlaviyoRepository;
import com.ixnovio.android.data.api.klaviyo.repos.KlaviyoRepository_Factory;
import com.ixnovio.android.data.assets.Downloader_Factory;
import com.ixnovio.android.data.assets.ReceiptAssetManager;
import com.ixnovio.android.data.assets.WatchAssetManager;
import com.ixnovio.android.data.dao.UserDao;
import com.ixnovio.android.data.dao.UserDaoImpl;
import com.ixnovio.android.data.dao.UserDaoImpl_Factory;
import com.ixnovio.android.data.dao.WatchDao;
import com.ixnovio.android.data.dao.WatchDaoImpl;
import com.ixnovio.android.data.dao.WatchDaoImpl_Factory;
import com.ixnovio.android.data.mapper.OcrResponseMapper;
import com.ixnovio.android.data.mapper.OcrResponseMapper_Factory;
import com.ixnovio.android.data.mapper.UserDataMapper;
import com.ixnovio.android.data.mapper.UserDataMapper_Factory;
import com.ixnovio.android.data.mapper.UserSyncMapper;
import com.ixnovio.android.data.mapper.UserSyncMapper_Factory;
import com.ixnovio.android.data.mapper.UserWatchMapper;
import com.ixnovio.android.data.mapper.UserWatchMapper_Factory;
import com.ixnovio.android.data.mapper.WarrantyMapper;
import com.ixnovio.android.data.mapper.WarrantyMapper_Factory;
import com.ixnovio.android.data.mapper.WatchModelMapper;
import com.ixnovio.android.data.mapper.WatchModelMapper_Factory;
import com.ixnovio.android.data.receiver.TimeZoneNotificationReceiver;
import com.ixnovio.android.data.receiver.TimeZoneNotificationReceiver_MembersInjector;
import com.ixnovio.android.data.repositories.LocalUserStore;
import com.ixnovio.android.data.repositories.LocalUserStore_Factory;
import com.ixnovio.android.data.repositories.RemoteUserStore;
import com.ixnovio.android.data.repositories.RemoteUserStore_Factory;
import com.ixnovio.android.data.repositories.UserRepository;
import com.ixnovio.android.data.repositories.UserRepository_Factory;
import com.ixnovio.android.ui.MainActivity;
import com.ixnovio.android.ui.MainActivity_MembersInjector;
import com.ixnovio.android.ui.nav.Navigator;
import com.ixnovio.android.ui.nav.Navigator_Factory;
import com.ixnovio.android.ui.screens.auth.AuthActivity;
import com.ixnovio.android.ui.screens.auth.AuthActivityModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent;
import com.ixnovio.android.ui.screens.auth.AuthActivityModule_BindLogoutFragment$app_productionRelease$LogoutFragmentSubcomponent;
import com.ixnovio.android.ui.screens.auth.AuthActivityModule_BindVerifyDialogFragment$app_productionRelease$VerifyDialogFragmentSubcomponent;
import com.ixnovio.android.ui.screens.auth.AuthFragment;
import com.ixnovio.android.ui.screens.auth.AuthFragment_MembersInjector;
import com.ixnovio.android.ui.screens.auth.logout.LogoutFragment;
import com.ixnovio.android.ui.screens.auth.logout.LogoutFragment_MembersInjector;
import com.ixnovio.android.ui.screens.auth.verify.VerifyDialogFragment;
import com.ixnovio.android.ui.screens.auth.verify.VerifyDialogFragment_MembersInjector;
import com.ixnovio.android.ui.screens.download.AssetDownloadDialogFragment;
import com.ixnovio.android.ui.screens.download.AssetDownloadDialogFragment_MembersInjector;
import com.ixnovio.android.ui.screens.download.AssetDownloadPresenter;
import com.ixnovio.android.ui.screens.home.HomeFragment;
import com.ixnovio.android.ui.screens.home.HomeFragment_MembersInjector;
import com.ixnovio.android.ui.screens.home.HomeModule_BindWarrantiesFragment$app_productionRelease$WarrantiesFragmentSubcomponent;
import com.ixnovio.android.ui.screens.home.HomeModule_BindWatchesFragment$app_productionRelease$WatchesFragmentSubcomponent;
import com.ixnovio.android.ui.screens.home.HomePresenter;
import com.ixnovio.android.ui.screens.privacy.PrivacyFragment;
import com.ixnovio.android.ui.screens.privacy.PrivacyFragment_MembersInjector;
import com.ixnovio.android.ui.screens.profile.ProfileFragment;
import com.ixnovio.android.ui.screens.profile.ProfileFragment_MembersInjector;
import com.ixnovio.android.ui.screens.profile.ProfilePresenter;
import com.ixnovio.android.ui.screens.profile.ProfilePresenter_Factory;
import com.ixnovio.android.ui.screens.profile.ProfileStateMapper;
import com.ixnovio.android.ui.screens.profile.ProfileStateMapper_Factory;
import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraActivity;
import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraFragment;
import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraFragment_MembersInjector;
import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraPresenter;
import com.ixnovio.android.ui.screens.receipt.camera.ReceiptCameraPresenter_Factory;
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerFragment;
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerFragment_MembersInjector;
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerPresenter;
import com.ixnovio.android.ui.screens.receipt.viewer.ReceiptViewerPresenter_Factory;
import com.ixnovio.android.ui.screens.scan.ScanFragment_MembersInjector;
import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionFragment;
import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionFragment_MembersInjector;
import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionPresenter;
import com.ixnovio.android.ui.screens.scan.manual.ManualRecognitionPresenter_Factory;
import com.ixnovio.android.ui.screens.scan.options.ScanOptionsFragment;
import com.ixnovio.android.ui.screens.scan.options.ScanOptionsFragment_MembersInjector;
import com.ixnovio.android.ui.screens.scan.results.ScanResultsFragment;
import com.ixnovio.android.ui.screens.scan.results.ScanResultsFragment_MembersInjector;
import com.ixnovio.android.ui.screens.scan.results.ScanResultsPresenter;
import com.ixnovio.android.ui.screens.scan.results.ScanResultsPresenter_Factory;
import com.ixnovio.android.ui.screens.scan.tag.ScanTagFragment;
import com.ixnovio.android.ui.screens.scan.tag.ScanTagFragment_MembersInjector;
import com.ixnovio.android.ui.screens.scan.tag.ScanTagPresenter;
import com.ixnovio.android.ui.screens.scan.tag.ScanTagPresenter_Factory;
import com.ixnovio.android.ui.screens.scan.tag.tutorial.ScanTagTutorialPresenter;
import com.ixnovio.android.ui.screens.scan.tag.tutorial.ScanTagTutorialPresenter_Factory;
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchFragment;
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchFragment_MembersInjector;
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchPresenter;
import com.ixnovio.android.ui.screens.scan.watch.ScanWatchPresenter_Factory;
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanTagTutorialFragment;
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanTagTutorialFragment_MembersInjector;
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanWatchTutorialFragment;
import com.ixnovio.android.ui.screens.scan.watch.tutorial.ScanWatchTutorialFragment_MembersInjector;
import com.ixnovio.android.ui.screens.terms.TermsFragment;
import com.ixnovio.android.ui.screens.terms.TermsFragment_MembersInjector;
import com.ixnovio.android.ui.screens.warranties.WarrantiesFragment;
import com.ixnovio.android.ui.screens.warranties.WarrantiesFragment_MembersInjector;
import com.ixnovio.android.ui.screens.warranties.WarrantiesPresenter;
import com.ixnovio.android.ui.screens.warranty.WarrantyFormFragment;
import com.ixnovio.android.ui.screens.warranty.WarrantyFormFragment_MembersInjector;
import com.ixnovio.android.ui.screens.warranty.WarrantyFormPresenter;
import com.ixnovio.android.ui.screens.warranty.WarrantyFormPresenter_Factory;
import com.ixnovio.android.ui.screens.warranty.WarrantyFormStateMapper;
import com.ixnovio.android.ui.screens.warranty.WarrantyFormStateMapper_Factory;
import com.ixnovio.android.ui.screens.watchdetails.WatchDetailsFragment;
import com.ixnovio.android.ui.screens.watchdetails.WatchDetailsFragment_MembersInjector;
import com.ixnovio.android.ui.screens.watchdetails.WatchDetailsPresenter;
import com.ixnovio.android.ui.screens.watchdetails.WatchDetailsPresenter_Factory;
import com.ixnovio.android.ui.screens.watches.WatchPageMapper_Factory;
import com.ixnovio.android.ui.screens.watches.WatchesFragment;
import com.ixnovio.android.ui.screens.watches.WatchesFragment_MembersInjector;
import com.ixnovio.android.ui.screens.watches.WatchesPresenter;
import com.ixnovio.android.ui.screens.watches.WatchesPresenter_Factory;
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment;
import com.ixnovio.android.ui.screens.welcome.WelcomeFragment_MembersInjector;
import com.ixnovio.android.ui.util.BitmapLoader_Factory;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent. The class-level unchecked suppression covers the raw MapBuilder
 * and Provider casts that put subcomponent builder providers into maps typed by Provider of
 * AndroidInjector.Factory, since a Provider of a Builder subtype is not, by Java generics, a
 * Provider of the factory type.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Scoped in initialize. The Rx preferences are built from it, and LogoutFragment, both
   * AuthFragment bindings, WelcomeFragment and every Navigator receive this same SharedPreferences
   * object.
   */
  private Provider<SharedPreferences> provideSharedPreferences$app_productionReleaseProvider;

  /**
   * Built from the SharedPreferences provider and scoped, so the application, the time-zone
   * receiver, the watch asset manager, every Navigator and most fragments hold one
   * RxSharedPreferences.
   */
  private Provider<RxSharedPreferences> provideRxSharedPreferences$app_productionReleaseProvider;

  /**
   * Scoped Context from applicationModule. The cookie jar, both DAO implementations, both asset
   * managers, the two state mappers, the bitmap loader, the repositories and the camera and scan
   * presenters are built from it.
   */
  private Provider<Context> provideContext$app_productionReleaseProvider;

  /**
   * Built from the Context provider and read only when the plain OkHttp client is created.
   */
  private Provider<CookieJar> provideCookieJarProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpProvider;

  private Provider<OkHttpClient> provideOkHttpsProvider;

  /**
   * Scoped Moshi from serializationModule; the Retrofit provider and both DAO implementations take
   * this one instance.
   */
  private Provider<Moshi> provideMoshi$app_productionReleaseProvider;

  /**
   * Scoped Retrofit on the HTTPS client. Every service provider except the Klaviyo chain (auth,
   * user, user watch, content, OCR, image, watch model and warranty) is created from it, so they
   * share one client configuration.
   */
  private Provider<Retrofit> provideRetrofit$app_productionReleaseProvider;

  /**
   * Scoped auth API. AuthRepository, MainActivity, HomePresenter, both scan fragments and the
   * three auth-related fragments all receive this one object.
   */
  private Provider<AuthService> provideAuthService$app_productionReleaseProvider;

  /**
   * Scoped user API. RemoteWatchStore and RemoteUserStore both call through this same object, as
   * do the auth fragments, ProfilePresenter and WarrantyFormPresenter.
   */
  private Provider<UserService> provideUserService$app_productionReleaseProvider;

  /**
   * Concrete DAO built from Context and Moshi. Only provideWatchDao reads this provider, so every
   * other consumer sees the object through the WatchDao interface.
   */
  private Provider<WatchDaoImpl> watchDaoImplProvider;

  private Provider<WatchDao> provideWatchDao$app_productionReleaseProvider;

  /**
   * Not wrapped in DoubleCheck: each get() yields a new LocalWatchStore, though all of them sit
   * over the one shared WatchDao. watchRepositoryProvider is its reader.
   */
  private LocalWatchStore_Factory localWatchStoreProvider;

  private Provider<UserWatchService> provideUserWatchService$app_productionReleaseProvider;

  /**
   * Unscoped; each get() builds a new UserSyncMapper around a new WatchModelMapper, since
   * WatchModelMapper_Factory takes no inputs.
   */
  private UserSyncMapper_Factory userSyncMapperProvider;

  /**
   * Unscoped and built over userSyncMapperProvider, so every UserDataMapper it makes carries its
   * own UserSyncMapper.
   */
  private UserDataMapper_Factory userDataMapperProvider;

  /**
   * Unscoped; each get() combines the two shared user services with a fresh UserDataMapper and a
   * fresh UserWatchMapper.
   */
  private RemoteWatchStore_Factory remoteWatchStoreProvider;

  /**
   * Scoped receipt asset manager. The watch asset manager, both repository paths, and the watch
   * details and warranty form presenters share it.
   */
  private Provider<ReceiptAssetManager> provideReceiptAssetManager$app_productionReleaseProvider;

  /**
   * Unscoped Downloader over the plain OkHttp client, not the HTTPS one that Retrofit uses; it is
   * handed to the watch asset manager provider.
   */
  private Downloader_Factory downloaderProvider;

  private Provider<WatchAssetManager> provideWatchAssetManager$app_productionReleaseProvider;

  /**
   * Unscoped: every get() builds a new WatchRepository with new local and remote stores.
   * Navigators, AuthRepository and the receipt viewer, scan results and watches presenters take
   * this provider, while getWatchRepository() is the direct path used for member injection.
   */
  private WatchRepository_Factory watchRepositoryProvider;

  private Provider<UserDaoImpl> userDaoImplProvider;

  private Provider<UserDao> provideUserDao$app_productionReleaseProvider;

  private LocalUserStore_Factory localUserStoreProvider;

  private RemoteUserStore_Factory remoteUserStoreProvider;

  /**
   * Unscoped like the watch repository: each get() combines a new LocalUserStore and a new
   * RemoteUserStore over the shared UserDao and user service.
   */
  private UserRepository_Factory userRepositoryProvider;

  /**
   * Scoped content API, read by AuthRepository, WelcomeFragment and PrivacyFragment.
   */
  private Provider<ContentService> contentService$app_productionReleaseProvider;

  /**
   * Scoped, so there is one AuthRepository for the life of this component, and MainActivity,
   * presenters and fragments in every activity subcomponent see the same object.
   */
  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<OcrService> provideOcrService$app_productionReleaseProvider;

  private Provider<ImageService> provideImageService$app_productionReleaseProvider;

  /**
   * Kept after initialize so that getOcrResponseMapper in the two scan fragment subcomponents can
   * call the module method directly.
   */
  private PersistenceModule persistenceModule;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the persistence module for a mapper again. Each
   * scan subcomponent's OcrResponseMapper factory reads it.
   */
  private PersistenceModule_ProvideOcrWatchModelMapper$app_productionReleaseFactory provideOcrWatchModelMapper$app_productionReleaseProvider;

  private Provider<WatchModelService> provideWatchModelService$app_productionReleaseProvider;

  private Provider<WarrantyService> provideWarrantyService$app_productionReleaseProvider;

  /**
   * Has no dependencies but is still scoped, so every WarrantyFormPresenter receives the one
   * WarrantyMapper.
   */
  private Provider<WarrantyMapper> warrantyMapperProvider;

  /**
   * Scoped and Context-based; ProfilePresenter and WarrantyFormPresenter both receive this one
   * mapper.
   */
  private Provider<ProfileStateMapper> profileStateMapperProvider;

  private Provider<WarrantyFormStateMapper> warrantyFormStateMapperProvider;

  /**
   * Unscoped KlaviyoApi factory over the plain OkHttp client; provideKlaviyoApi is the only
   * provider that reads it.
   */
  private KlaviyoApi_Factory klaviyoApiProvider;

  /**
   * Module step between KlaviyoApi and the repository. It is unscoped, but its one reader is the
   * scoped Klaviyo repository.
   */
  private ApiModule_ProvideKlaviyoApi$app_productionReleaseFactory provideKlaviyoApi$app_productionReleaseProvider;

  /**
   * Scoped repository whose only consumer in this component is ProfilePresenter.
   */
  private Provider<KlaviyoRepository> klaviyoRepositoryProvider;

  /**
   * Each get() returns a new MainActivity subcomponent builder; the activity injector map keys it
   * by MainActivity.class.
   */
  private Provider<ActivityBindModule_BindMainActivity$app_productionRelease$MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindModule_BindAuthActivity$app_productionRelease$AuthActivitySubcomponent.Builder> authActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindModule_BindReceiptCameraActivity$app_productionRelease$ReceiptCameraActivitySubcomponent.Builder> receiptCameraActivitySubcomponentBuilderProvider;

  /**
   * Keyed by TimeZoneNotificationReceiver.class in the receiver injector map; each get() returns a
   * new builder.
   */
  private Provider<BroadcastReceiverBindModule_BindTimeZoneNotificationReceiver$app_productionRelease$TimeZoneNotificationReceiverSubcomponent.Builder> timeZoneNotificationReceiverSubcomponentBuilderProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked or defaulted
   * every module that initialize reads from the builder.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers set applicationModule, apiModule and the application seed, optionally
   * okHttpModule, and then call build.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh three-entry map on every call. An activity class missing from this map cannot
   * be injected through the application's activity injector, and lookups are by the activity's
   * exact class.
   */
  private Map<Class<? extends Activity>,Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return ((MapBuilder) MapBuilder.newMapBuilder(3)).put(MainActivity.class, mainActivitySubcomponentBuilderProvider).put(AuthActivity.class, authActivitySubcomponentBuilderProvider).put(ReceiptCameraActivity.class, receiptCameraActivitySubcomponentBuilderProvider).build();
  }

  /**
   * On inject, the dispatching injector looks up the activity's class, gets a new builder from the
   * provider, seeds it with the activity and builds a subcomponent, so each injected activity gets
   * its own subcomponent and its own scoped objects.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Single-entry map; the raw Provider cast plays the same role here as the MapBuilder cast does
   * for activities.
   */
  private Map<Class<? extends BroadcastReceiver>,Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getBroadcastReceiverMapOfClassOfAndProviderOfFactoryOf() {
    return Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>singletonMap(TimeZoneNotificationReceiver.class, (Provider) timeZoneNotificationReceiverSubcomponentBuilderProvider);
  }

  /**
   * Receiver injector given to the application. TimeZoneNotificationReceiver is its only bound
   * class, and each received instance gets a new subcomponent.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getBroadcastReceiverMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Framework android.app.Fragment injector with an empty map. The application and each activity
   * subcomponent take one built here, so no android.app.Fragment class has a binding anywhere in
   * this component.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  /**
   * The application must be handed an injector for services, but this map is empty, so no Service
   * class has a binding.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
  }

  /**
   * Same empty arrangement for content providers: the injector exists but binds no ContentProvider
   * class.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

  /**
   * Application-level support fragment injector with no entries. Support fragments are bound only
   * in the maps of the activity subcomponents and HomeFragment.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getSupportDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>emptyMap());
  }

  /**
   * Direct-construction twin of localWatchStoreProvider: each call makes a new store over the
   * shared WatchDao.
   */
  private LocalWatchStore getLocalWatchStore() {
    return new LocalWatchStore(provideWatchDao$app_productionReleaseProvider.get());
  }

  /**
   * Each call makes a new UserSyncMapper around a new WatchModelMapper, which is the same wiring
   * userSyncMapperProvider uses.
   */
  private UserSyncMapper getUserSyncMapper() {
    return new UserSyncMapper(new WatchModelMapper());
  }

  /**
   * Builds its own UserSyncMapper, so no mapper object is shared between calls.
   */
  private UserDataMapper getUserDataMapper() {
    return new UserDataMapper(getUserSyncMapper());
  }

  /**
   * Mirrors remoteWatchStoreProvider: the scoped user and user-watch services, plus a new
   * UserDataMapper and UserWatchMapper for each call.
   */
  private RemoteWatchStore getRemoteWatchStore() {
    return new RemoteWatchStore(provideUserService$app_productionReleaseProvider.get(), provideUserWatchService$app_productionReleaseProvider.get(), getUserDataMapper(), new UserWatchMapper());
  }

  /**
   * Builds the same graph as watchRepositoryProvider without the factory. Each call returns a new
   * WatchRepository with new stores and mappers, over the shared Context, WatchDao, services and
   * asset managers. MainActivity, WatchesFragment and WarrantiesPresenter each get their own
   * instance from here.
   */
  private WatchRepository getWatchRepository() {
    return new WatchRepository(provideContext$app_productionReleaseProvider.get(), getLocalWatchStore(), getRemoteWatchStore(), provideWatchAssetManager$app_productionReleaseProvider.get(), provideReceiptAssetManager$app_productionReleaseProvider.get());
  }

  /**
   * New LocalUserStore over the shared UserDao for each call.
   */
  private LocalUserStore getLocalUserStore() {
    return new LocalUserStore(provideUserDao$app_productionReleaseProvider.get());
  }

  /**
   * New RemoteUserStore over the scoped user service for each call.
   */
  private RemoteUserStore getRemoteUserStore() {
    return new RemoteUserStore(provideUserService$app_productionReleaseProvider.get());
  }

  /**
   * New UserRepository with new stores for each call. It fills the userRepository member of the
   * auth-related fragments, while Navigator and AuthRepository go through userRepositoryProvider
   * instead.
   */
  private UserRepository getUserRepository() {
    return new UserRepository(getLocalUserStore(), getRemoteUserStore());
  }

  /**
   * Assignment order matters: each factory keeps the provider objects passed to create, so a
   * provider must be assigned before any factory that names it, or that factory would hold null
   * and fail when asked for a value. The four builder providers go first because they depend on
   * nothing.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Anonymous provider that creates a new builder, and in the end a new subcomponent, on every
    // get(); it is deliberately not wrapped in DoubleCheck.
    this.mainActivitySubcomponentBuilderProvider = new Provider<ActivityBindModule_BindMainActivity$app_productionRelease$MainActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindModule_BindMainActivity$app_productionRelease$MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.authActivitySubcomponentBuilderProvider = new Provider<ActivityBindModule_BindAuthActivity$app_productionRelease$AuthActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindModule_BindAuthActivity$app_productionRelease$AuthActivitySubcomponent.Builder get() {
        return new AuthActivitySubcomponentBuilder();
      }
    };
    this.receiptCameraActivitySubcomponentBuilderProvider = new Provider<ActivityBindModule_BindReceiptCameraActivity$app_productionRelease$ReceiptCameraActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindModule_BindReceiptCameraActivity$app_productionRelease$ReceiptCameraActivitySubcomponent.Builder get() {
        return new ReceiptCameraActivitySubcomponentBuilder();
      }
    };
    // The receiver builder provider follows the same pattern; the subcomponent its builder makes
    // injects only rx preferences.
    this.timeZoneNotificationReceiverSubcomponentBuilderProvider = new Provider<BroadcastReceiverBindModule_BindTimeZoneNotificationReceiver$app_productionRelease$TimeZoneNotificationReceiverSubcomponent.Builder>() {
      @Override
      public BroadcastReceiverBindModule_BindTimeZoneNotificationReceiver$app_productionRelease$TimeZoneNotificationReceiverSubcomponent.Builder get() {
        return new TimeZoneNotificationReceiverSubcomponentBuilder();
      }
    };
    // DoubleCheck caches the first get() result with thread-safe locking, so each binding wrapped
    // this way yields one instance for the life of this component.
    this.provideSharedPreferences$app_productionReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferences$app_productionReleaseFactory.create(builder.applicationModule));
    // Receives the SharedPreferences provider, which is why that provider is assigned on the line
    // above.
    this.provideRxSharedPreferences$app_productionReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideRxSharedPreferences$app_productionReleaseFactory.create(builder.applicationModule, provideSharedPreferences$app_productionReleaseProvider));
    // Context comes from applicationModule, the one module Builder.build() refuses to default.
    this.provideContext$app_productionReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideContext$app_productionReleaseFactory.create(builder.applicationModule));
    // The cookie jar is built from Context, so the Context provider has to be assigned first.
    this.provideCookieJarProvider = DoubleCheck.provider(OkHttpModule_ProvideCookieJarFactory.create(builder.okHttpModule, provideContext$app_productionReleaseProvider));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(OkHttpModule_ProvideHttpLoggingInterceptorFactory.create(builder.okHttpModule));
    // Plain client built from the cookie jar and logging interceptor providers above, which
    // therefore must be assigned first. The Downloader and klaviyoApiProvider use this
    // client directly.
    this.provideOkHttpProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpFactory.create(builder.okHttpModule, provideCookieJarProvider, provideHttpLoggingInterceptorProvider));
    // The HTTPS client is derived from the plain client provider. Retrofit is built on this
    // one, so every Retrofit service shares its configuration.
    this.provideOkHttpsProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpsFactory.create(builder.okHttpModule, provideOkHttpProvider));
    // Moshi from serializationModule, which Builder.build() always creates because this Builder
    // has no setter for it.
    this.provideMoshi$app_productionReleaseProvider = DoubleCheck.provider(SerializationModule_ProvideMoshi$app_productionReleaseFactory.create(builder.serializationModule));
    // Retrofit captures the HTTPS client and Moshi providers, and both are assigned above.
    this.provideRetrofit$app_productionReleaseProvider = DoubleCheck.provider(ApiModule_ProvideRetrofit$app_productionReleaseFactory.create(builder.apiModule, provideOkHttpsProvider, provideMoshi$app_productionReleaseProvider));
    // Each API service is scoped, so repeated get() calls return the one service object created
    // from Retrofit.
    this.provideAuthService$app_productionReleaseProvider = DoubleCheck.provider(ApiModule_ProvideAuthService$app_productionReleaseFactory.create(builder.apiModule, provideRetrofit$app_productionReleaseProvider));
    this.provideUserService$app_productionReleaseProvider = DoubleCheck.provider(ApiModule_ProvideUserService$app_productionReleaseFactory.create(builder.apiModule, provideRetrofit$app_productionReleaseProvider));
    // The DAO implementation and its interface binding are both scoped, so every WatchDao
    // consumer, whether store, presenter or fragment, shares one WatchDaoImpl.
    this.watchDaoImplProvider = DoubleCheck.provider(WatchDaoImpl_Factory.create(provideContext$app_productionReleaseProvider, provideMoshi$app_productionReleaseProvider));
    this.provideWatchDao$app_productionReleaseProvider = DoubleCheck.provider(PersistenceModule_ProvideWatchDao$app_productionReleaseFactory.create(builder.persistenceModule, watchDaoImplProvider));
    // Unscoped store factory; it comes after provideWatchDao because it captures that provider.
    this.localWatchStoreProvider = LocalWatchStore_Factory.create(provideWatchDao$app_productionReleaseProvider);
    this.provideUserWatchService$app_productionReleaseProvider = DoubleCheck.provider(ApiModule_ProvideUserWatchService$app_productionReleaseFactory.create(builder.apiModule, provideRetrofit$app_productionReleaseProvider));
    // WatchModelMapper_Factory.create() takes no providers, so each mapper built through this
    // chain gets a new WatchModelMapper.
    this.userSyncMapperProvider = UserSyncMapper_Factory.create(WatchModelMapper_Factory.create());
    this.userDataMapperProvider = UserDataMapper_Factory.create(userSyncMapperProvider);
    // Captures both user service providers, which are already set, together with the mapper
    // factories.
    this.remoteWatchStoreProvider = RemoteWatchStore_Factory.create(provideUserService$app_productionReleaseProvider, provideUserWatchService$app_productionReleaseProvider, userDataMapperProvider, UserWatchMapper_Factory.create());
    // Needs only Context, and is assigned before the watch asset manager and the repository
    // factories that read it.
    this.provideReceiptAssetManager$app_productionReleaseProvider = DoubleCheck.provider(PersistenceModule_ProvideReceiptAssetManager$app_productionReleaseFactory.create(builder.persistenceModule, provideContext$app_productionReleaseProvider));
    // Uses the plain client rather than the HTTPS client that backs Retrofit.
    this.downloaderProvider = Downloader_Factory.create(provideOkHttpProvider);
    // Needs the receipt asset manager and downloaderProvider, so both must be assigned
    // above this line. Scoped, so downloads and asset state go through one WatchAssetManager.
    this.provideWatchAssetManager$app_productionReleaseProvider = DoubleCheck.provider(PersistenceModule_ProvideWatchAssetManager$app_productionReleaseFactory.create(builder.persistenceModule, provideContext$app_productionReleaseProvider, provideReceiptAssetManager$app_productionReleaseProvider, downloaderProvider, provideRxSharedPreferences$app_productionReleaseProvider));
    // All five inputs are assigned above. Because the result is not wrapped in DoubleCheck, each
    // get() builds a new repository.
    this.watchRepositoryProvider = WatchRepository_Factory.create(provideContext$app_productionReleaseProvider, localWatchStoreProvider, remoteWatchStoreProvider, provideWatchAssetManager$app_productionReleaseProvider, provideReceiptAssetManager$app_productionReleaseProvider);
    // Same pattern as the watch DAO: the implementation and the UserDao binding are both
    // scoped, so all UserDao users share one object.
    this.userDaoImplProvider = DoubleCheck.provider(UserDaoImpl_Factory.create(provideContext$app_productionReleaseProvider, provideMoshi$app_productionReleaseProvider));
    this.provideUserDao$app_productionReleaseProvider = DoubleCheck.provider(PersistenceModule_ProvideUserDao$app_productionReleaseFactory.create(builder.persistenceModule, userDaoImplProvider));
    // Unscoped store factory over the scoped UserDao provider assigned just above.
    this.localUserStoreProvider = LocalUserStore_Factory.create(provideUserDao$app_productionReleaseProvider);
    this.remoteUserStoreProvider = RemoteUserStore_Factory.create(provideUserService$app_productionReleaseProvider);
    // Unscoped, so each get() combines a new local store with a new remote store.
    this.userRepositoryProvider = UserRepository_Factory.create(localUserStoreProvider, remoteUserStoreProvider);
    // The content service must precede authRepositoryProvider, which captures it.
    this.contentService$app_productionReleaseProvider = DoubleCheck.provider(ApiModule_ContentService$app_productionReleaseFactory.create(builder.apiModule, provideRetrofit$app_productionReleaseProvider));
    // AuthRepository captures six providers, all assigned above; scoping makes the single instance
    // shared by every consumer in every subcomponent.
    this.authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(provideRxSharedPreferences$app_productionReleaseProvider, provideAuthService$app_productionReleaseProvider, provideUserService$app_productionReleaseProvider, watchRepositoryProvider, userRepositoryProvider, contentService$app_productionReleaseProvider));
    this.provideOcrService$app_productionReleaseProvider = DoubleCheck.provider(ApiModule_ProvideOcrService$app_productionReleaseFactory.create(builder.apiModule, provideRetrofit$app_productionReleaseProvider));
    this.provideImageService$app_productionReleaseProvider = DoubleCheck.provider(ApiModule_ProvideImageService$app_productionReleaseFactory.create(builder.apiModule, provideRetrofit$app_productionReleaseProvider));
    // Stored for getOcrResponseMapper in the scan subcomponents, which call the module method
    // through its proxy rather than through a factory.
    this.persistenceModule = builder.persistenceModule;
    // Not DoubleCheck-wrapped, so each get() asks the module for a new mapper.
    this.provideOcrWatchModelMapper$app_productionReleaseProvider = PersistenceModule_ProvideOcrWatchModelMapper$app_productionReleaseFactory.create(builder.persistenceModule);
    this.provideWatchModelService$app_productionReleaseProvider = DoubleCheck.provider(ApiModule_ProvideWatchModelService$app_productionReleaseFactory.create(builder.apiModule, provideRetrofit$app_productionReleaseProvider));
    this.provideWarrantyService$app_productionReleaseProvider = DoubleCheck.provider(ApiModule_ProvideWarrantyService$app_productionReleaseFactory.create(builder.apiModule, provideRetrofit$app_productionReleaseProvider));
    // A dependency-free mapper, scoped anyway so all WarrantyFormPresenters share one.
    this.warrantyMapperProvider = DoubleCheck.provider(WarrantyMapper_Factory.create());
    // Both state mappers take Context and are scoped, so each exists once in this component.
    this.profileStateMapperProvider = DoubleCheck.provider(ProfileStateMapper_Factory.create(provideContext$app_productionReleaseProvider));
    this.warrantyFormStateMapperProvider = DoubleCheck.provider(WarrantyFormStateMapper_Factory.create(provideContext$app_productionReleaseProvider));
    // KlaviyoApi over the plain OkHttp client; left unscoped here because the repository above it
    // is scoped.
    this.klaviyoApiProvider = KlaviyoApi_Factory.create(provideOkHttpProvider);
    // Unscoped, so it runs each time its get() is called, and the scoped Klaviyo repository below
    // is what calls it.
    this.provideKlaviyoApi$app_productionReleaseProvider = ApiModule_ProvideKlaviyoApi$app_productionReleaseFactory.create(builder.apiModule, klaviyoApiProvider);
    // Placed last because it captures the Klaviyo provider chain, which has to exist first.
    this.klaviyoRepositoryProvider = DoubleCheck.provider(KlaviyoRepository_Factory.create(provideKlaviyoApi$app_productionReleaseProvider));
  }

  /**
   * Entry the application calls with itself to receive its dispatching injectors and its own
   * fields.
   */
  @Override
  public void inject(CitizenApplication application) {
    injectCitizenApplication(application);
  }

  /**
   * Sets DaggerApplication's injectors first, then the application's own fields. Every injector
   * and its map are built fresh for this call.
   */
  private CitizenApplication injectCitizenApplication(CitizenApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Calls the application's setInjected hook, which DaggerApplication uses to record that member
    // injection has taken place.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support fragment injector set on the application has an empty map.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getSupportDispatchingAndroidInjectorOfFragment());
    // The application receives the same scoped RxSharedPreferences and the same two scoped OkHttp
    // clients that the rest of the graph uses.
    CitizenApplication_MembersInjector.injectSharedPreferences(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
    CitizenApplication_MembersInjector.injectHttpClient(instance, provideOkHttpProvider.get());
    CitizenApplication_MembersInjector.injectHttpsClient(instance, provideOkHttpsProvider.get());
    return instance;
  }

  /**
   * One subcomponent is made per injected TimeZoneNotificationReceiver. It has no bindings of its
   * own and reads the outer rx preferences provider.
   */
  private final class TimeZoneNotificationReceiverSubcomponentImpl implements BroadcastReceiverBindModule_BindTimeZoneNotificationReceiver$app_productionRelease$TimeZoneNotificationReceiverSubcomponent {
    /**
     * Nothing to set up, because the receiver's single dependency comes from the outer component.
     */
    private TimeZoneNotificationReceiverSubcomponentImpl(TimeZoneNotificationReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(TimeZoneNotificationReceiver receiver) {
      injectTimeZoneNotificationReceiver(receiver);
    }

    /**
     * Sets the rx preferences field and returns the same receiver.
     */
    private TimeZoneNotificationReceiver injectTimeZoneNotificationReceiver(TimeZoneNotificationReceiver instance) {
      TimeZoneNotificationReceiver_MembersInjector.injectRxPrefs(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
      return instance;
    }
  }

  /**
   * The receiver injector gets a new builder per receiver, calls seedInstance with it and then
   * build.
   */
  private final class TimeZoneNotificationReceiverSubcomponentBuilder extends BroadcastReceiverBindModule_BindTimeZoneNotificationReceiver$app_productionRelease$TimeZoneNotificationReceiverSubcomponent.Builder {
    private TimeZoneNotificationReceiver seedInstance;

    @Override
    public BroadcastReceiverBindModule_BindTimeZoneNotificationReceiver$app_productionRelease$TimeZoneNotificationReceiverSubcomponent build() {
      // Refuses to build before seedInstance has run, throwing IllegalStateException that names
      // the receiver class.
      if (seedInstance == null) {
        throw new IllegalStateException(TimeZoneNotificationReceiver.class.getCanonicalName() + " must be set");
      }
      return new TimeZoneNotificationReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TimeZoneNotificationReceiver instance) {
      // checkNotNull throws NullPointerException on a null receiver, so build's null check only
      // trips when seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent made per injected ReceiptCameraActivity. Its support fragment map binds only
   * ReceiptCameraFragment, whose own subcomponent holds the camera presenter.
   */
  private final class ReceiptCameraActivitySubcomponentImpl implements ActivityBindModule_BindReceiptCameraActivity$app_productionRelease$ReceiptCameraActivitySubcomponent {
    private Provider<ReceiptCameraBindModule_BindReceiptCameraFragment$app_productionRelease$ReceiptCameraFragmentSubcomponent.Builder> receiptCameraFragmentSubcomponentBuilderProvider;

    private ReceiptCameraActivitySubcomponentImpl(ReceiptCameraActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Single-entry support fragment map, rebuilt each time the activity is injected.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>,Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>singletonMap(ReceiptCameraFragment.class, (Provider) receiptCameraFragmentSubcomponentBuilderProvider);
    }

    /**
     * Injector passed to the activity as its support fragment injector; it can only inject
     * ReceiptCameraFragment.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReceiptCameraActivitySubcomponentBuilder builder) {
      // Each get() returns a new builder, so each injected camera fragment gets a new subcomponent
      // and, with it, a new presenter.
      this.receiptCameraFragmentSubcomponentBuilderProvider = new Provider<ReceiptCameraBindModule_BindReceiptCameraFragment$app_productionRelease$ReceiptCameraFragmentSubcomponent.Builder>() {
        @Override
        public ReceiptCameraBindModule_BindReceiptCameraFragment$app_productionRelease$ReceiptCameraFragmentSubcomponent.Builder get() {
          return new ReceiptCameraFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(ReceiptCameraActivity activity) {
      injectReceiptCameraActivity(activity);
    }

    /**
     * The support injector covers ReceiptCameraFragment alone, and the framework fragment injector
     * is the outer component's empty one.
     */
    private ReceiptCameraActivity injectReceiptCameraActivity(ReceiptCameraActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Subcomponent per injected ReceiptCameraFragment. Its DoubleCheck presenter is cached only
     * inside this object, so each fragment instance gets its own presenter.
     */
    private final class ReceiptCameraFragmentSubcomponentImpl implements ReceiptCameraBindModule_BindReceiptCameraFragment$app_productionRelease$ReceiptCameraFragmentSubcomponent {
      /**
       * Unscoped bitmap loader factory over Context; the presenter factory reads it when the
       * presenter is made.
       */
      private BitmapLoader_Factory bitmapLoaderProvider;

      private Provider<ReceiptCameraPresenter> receiptCameraPresenterProvider;

      private ReceiptCameraFragmentSubcomponentImpl(ReceiptCameraFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ReceiptCameraFragmentSubcomponentBuilder builder) {
        // The bitmap loader factory is assigned before the presenter factory that captures it.
        this.bitmapLoaderProvider = BitmapLoader_Factory.create(provideContext$app_productionReleaseProvider);
        this.receiptCameraPresenterProvider = DoubleCheck.provider(ReceiptCameraPresenter_Factory.create(provideContext$app_productionReleaseProvider, bitmapLoaderProvider));
      }

      @Override
      public void inject(ReceiptCameraFragment fragment) {
        injectReceiptCameraFragment(fragment);
      }

      /**
       * Sets the presenter from this subcomponent's cached provider, so re-injecting the same
       * subcomponent would give the same presenter.
       */
      private ReceiptCameraFragment injectReceiptCameraFragment(ReceiptCameraFragment instance) {
        ReceiptCameraFragment_MembersInjector.injectPresenter(instance, receiptCameraPresenterProvider.get());
        return instance;
      }
    }

    /**
     * The activity's fragment injector seeds this builder with the fragment and then calls build.
     */
    private final class ReceiptCameraFragmentSubcomponentBuilder extends ReceiptCameraBindModule_BindReceiptCameraFragment$app_productionRelease$ReceiptCameraFragmentSubcomponent.Builder {
      private ReceiptCameraFragment seedInstance;

      @Override
      public ReceiptCameraBindModule_BindReceiptCameraFragment$app_productionRelease$ReceiptCameraFragmentSubcomponent build() {
        // An unseeded build fails with IllegalStateException naming ReceiptCameraFragment.
        if (seedInstance == null) {
          throw new IllegalStateException(ReceiptCameraFragment.class.getCanonicalName() + " must be set");
        }
        return new ReceiptCameraFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ReceiptCameraFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * The activity injector creates one of these per ReceiptCameraActivity; seeding is required
   * before build.
   */
  private final class ReceiptCameraActivitySubcomponentBuilder extends ActivityBindModule_BindReceiptCameraActivity$app_productionRelease$ReceiptCameraActivitySubcomponent.Builder {
    private ReceiptCameraActivity seedInstance;

    @Override
    public ActivityBindModule_BindReceiptCameraActivity$app_productionRelease$ReceiptCameraActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ReceiptCameraActivity.class.getCanonicalName() + " must be set");
      }
      return new ReceiptCameraActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReceiptCameraActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent made per injected AuthActivity. Its support fragment map binds AuthFragment,
   * VerifyDialogFragment and LogoutFragment, whose subcomponents read outer providers and cache
   * nothing of their own.
   */
  private final class AuthActivitySubcomponentImpl implements ActivityBindModule_BindAuthActivity$app_productionRelease$AuthActivitySubcomponent {
    private Provider<AuthActivityModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent.Builder> authFragmentSubcomponentBuilderProvider;

    private Provider<AuthActivityModule_BindVerifyDialogFragment$app_productionRelease$VerifyDialogFragmentSubcomponent.Builder> verifyDialogFragmentSubcomponentBuilderProvider;

    private Provider<AuthActivityModule_BindLogoutFragment$app_productionRelease$LogoutFragmentSubcomponent.Builder> logoutFragmentSubcomponentBuilderProvider;

    private AuthActivitySubcomponentImpl(AuthActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>,Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // Three entries, rebuilt on each AuthActivity injection; a fragment class left out here
      // cannot be injected while AuthActivity hosts it.
      return ((MapBuilder) MapBuilder.newMapBuilder(3)).put(AuthFragment.class, authFragmentSubcomponentBuilderProvider).put(VerifyDialogFragment.class, verifyDialogFragmentSubcomponentBuilderProvider).put(LogoutFragment.class, logoutFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthActivitySubcomponentBuilder builder) {
      this.authFragmentSubcomponentBuilderProvider = new Provider<AuthActivityModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent.Builder>() {
        @Override
        public AuthActivityModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent.Builder get() {
          return new AuthFragmentSubcomponentBuilder();
        }
      };
      this.verifyDialogFragmentSubcomponentBuilderProvider = new Provider<AuthActivityModule_BindVerifyDialogFragment$app_productionRelease$VerifyDialogFragmentSubcomponent.Builder>() {
        @Override
        public AuthActivityModule_BindVerifyDialogFragment$app_productionRelease$VerifyDialogFragmentSubcomponent.Builder get() {
          return new VerifyDialogFragmentSubcomponentBuilder();
        }
      };
      this.logoutFragmentSubcomponentBuilderProvider = new Provider<AuthActivityModule_BindLogoutFragment$app_productionRelease$LogoutFragmentSubcomponent.Builder>() {
        @Override
        public AuthActivityModule_BindLogoutFragment$app_productionRelease$LogoutFragmentSubcomponent.Builder get() {
          return new LogoutFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(AuthActivity activity) {
      injectAuthActivity(activity);
    }

    /**
     * AuthActivity receives just the two fragment injectors; its fragments get their dependencies
     * from their own subcomponents.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Injects LogoutFragment with SharedPreferences, the auth and user services, the shared
     * AuthRepository and a new UserRepository.
     */
    private final class LogoutFragmentSubcomponentImpl implements AuthActivityModule_BindLogoutFragment$app_productionRelease$LogoutFragmentSubcomponent {
      private LogoutFragmentSubcomponentImpl(LogoutFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(LogoutFragment fragment) {
        injectLogoutFragment(fragment);
      }

      /**
       * Each call sets one field, so their order has no effect. userRepository is the only member
       * built new for each injection, through getUserRepository.
       */
      private LogoutFragment injectLogoutFragment(LogoutFragment instance) {
        LogoutFragment_MembersInjector.injectPreferences(instance, provideSharedPreferences$app_productionReleaseProvider.get());
        LogoutFragment_MembersInjector.injectAuthService(instance, provideAuthService$app_productionReleaseProvider.get());
        LogoutFragment_MembersInjector.injectUserService(instance, provideUserService$app_productionReleaseProvider.get());
        LogoutFragment_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
        LogoutFragment_MembersInjector.injectUserRepository(instance, getUserRepository());
        return instance;
      }
    }

    /**
     * Seed required before build, as with every fragment builder in this component.
     */
    private final class LogoutFragmentSubcomponentBuilder extends AuthActivityModule_BindLogoutFragment$app_productionRelease$LogoutFragmentSubcomponent.Builder {
      private LogoutFragment seedInstance;

      @Override
      public AuthActivityModule_BindLogoutFragment$app_productionRelease$LogoutFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(LogoutFragment.class.getCanonicalName() + " must be set");
        }
        return new LogoutFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LogoutFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Gives VerifyDialogFragment the same shared services and AuthRepository as the auth
     * fragments, but RxSharedPreferences in place of the plain SharedPreferences.
     */
    private final class VerifyDialogFragmentSubcomponentImpl implements AuthActivityModule_BindVerifyDialogFragment$app_productionRelease$VerifyDialogFragmentSubcomponent {
      private VerifyDialogFragmentSubcomponentImpl(VerifyDialogFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(VerifyDialogFragment fragment) {
        injectVerifyDialogFragment(fragment);
      }

      /**
       * Only userRepository is a new object; the other four members are component-wide singletons.
       */
      private VerifyDialogFragment injectVerifyDialogFragment(VerifyDialogFragment instance) {
        VerifyDialogFragment_MembersInjector.injectAuthService(instance, provideAuthService$app_productionReleaseProvider.get());
        VerifyDialogFragment_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
        VerifyDialogFragment_MembersInjector.injectRxPrefs(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
        VerifyDialogFragment_MembersInjector.injectUserService(instance, provideUserService$app_productionReleaseProvider.get());
        VerifyDialogFragment_MembersInjector.injectUserRepository(instance, getUserRepository());
        return instance;
      }
    }

    /**
     * Builder used by AuthActivity's fragment injector for each VerifyDialogFragment.
     */
    private final class VerifyDialogFragmentSubcomponentBuilder extends AuthActivityModule_BindVerifyDialogFragment$app_productionRelease$VerifyDialogFragmentSubcomponent.Builder {
      private VerifyDialogFragment seedInstance;

      @Override
      public AuthActivityModule_BindVerifyDialogFragment$app_productionRelease$VerifyDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(VerifyDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new VerifyDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(VerifyDialogFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AuthFragment inside AuthActivity. MainActivity has its own AuthFragment binding with
     * the same five injections, so a change to what AuthFragment needs has to be made in both
     * places.
     */
    private final class AuthFragmentSubcomponentImpl implements AuthActivityModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent {
      /**
       * Nothing to set up: every member comes from an outer provider or from getUserRepository.
       */
      private AuthFragmentSubcomponentImpl(AuthFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AuthFragment fragment) {
        injectAuthFragment(fragment);
      }

      /**
       * Four of the five members are component-wide singletons; userRepository is built new for
       * each fragment.
       */
      private AuthFragment injectAuthFragment(AuthFragment instance) {
        AuthFragment_MembersInjector.injectPreferences(instance, provideSharedPreferences$app_productionReleaseProvider.get());
        AuthFragment_MembersInjector.injectAuthService(instance, provideAuthService$app_productionReleaseProvider.get());
        AuthFragment_MembersInjector.injectUserService(instance, provideUserService$app_productionReleaseProvider.get());
        AuthFragment_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
        AuthFragment_MembersInjector.injectUserRepository(instance, getUserRepository());
        return instance;
      }
    }

    /**
     * Builder for AuthActivity's AuthFragment binding; an unseeded build throws
     * IllegalStateException.
     */
    private final class AuthFragmentSubcomponentBuilder extends AuthActivityModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent.Builder {
      private AuthFragment seedInstance;

      @Override
      public AuthActivityModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AuthFragment.class.getCanonicalName() + " must be set");
        }
        return new AuthFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AuthFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * The activity injector creates one per AuthActivity; build checks the seed first.
   */
  private final class AuthActivitySubcomponentBuilder extends ActivityBindModule_BindAuthActivity$app_productionRelease$AuthActivitySubcomponent.Builder {
    private AuthActivity seedInstance;

    @Override
    public ActivityBindModule_BindAuthActivity$app_productionRelease$AuthActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AuthActivity.class.getCanonicalName() + " must be set");
      }
      return new AuthActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent made per injected MainActivity. It keeps the activity as its seed, builds one
   * scoped Navigator around it, and maps 17 support fragment classes to builders whose
   * subcomponents read that Navigator and outer providers.
   */
  private final class MainActivitySubcomponentImpl implements ActivityBindModule_BindMainActivity$app_productionRelease$MainActivitySubcomponent {
    /**
     * Wraps the seeded activity; InstanceFactory returns that same MainActivity on every get().
     */
    private Provider<MainActivity> seedInstanceProvider;

    /**
     * Scoped inside this subcomponent, so there is one Navigator per injected MainActivity.
     */
    private Provider<Navigator> navigatorProvider;

    private Provider<FragmentBindModule_BindWelcomeFragment$app_productionRelease$WelcomeFragmentSubcomponent.Builder> welcomeFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindTermsFragment$app_productionRelease$TermsFragmentSubcomponent.Builder> termsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindPrivacyFragment$app_productionRelease$PrivacyFragmentSubcomponent.Builder> privacyFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindHomeFragment$app_productionRelease$HomeFragmentSubcomponent.Builder> homeFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindScanOptionsFragment$app_productionRelease$ScanOptionsFragmentSubcomponent.Builder> scanOptionsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindScanWatchFragment$app_productionRelease$ScanWatchFragmentSubcomponent.Builder> scanWatchFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindScanTagFragment$app_productionRelease$ScanTagFragmentSubcomponent.Builder> scanTagFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindScanResultsFragment$app_productionRelease$ScanResultsFragmentSubcomponent.Builder> scanResultsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindManualRecognitionFragment$app_productionRelease$ManualRecognitionFragmentSubcomponent.Builder> manualRecognitionFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindWatchDetailsFragment$app_productionRelease$WatchDetailsFragmentSubcomponent.Builder> watchDetailsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindWarrantyFormFragment$app_productionRelease$WarrantyFormFragmentSubcomponent.Builder> warrantyFormFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindReceiptViewerFragment$app_productionRelease$ReceiptViewerFragmentSubcomponent.Builder> receiptViewerFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindAssetDownloadragment$app_productionRelease$AssetDownloadDialogFragmentSubcomponent.Builder> assetDownloadDialogFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindProfleFragment$app_productionRelease$ProfileFragmentSubcomponent.Builder> profileFragmentSubcomponentBuilderProvider;

    /**
     * MainActivity's own AuthFragment builder, separate from the one inside the AuthActivity
     * subcomponent.
     */
    private Provider<FragmentBindModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent.Builder> authFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindScanWatchTutorialFragment$app_productionRelease$ScanWatchTutorialFragmentSubcomponent.Builder> scanWatchTutorialFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindModule_BindScanTagTutorialFragment$app_productionRelease$ScanTagTutorialFragmentSubcomponent.Builder> scanTagTutorialFragmentSubcomponentBuilderProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Rebuilt each time a MainActivity is injected. Lookups use the fragment's exact class, so a
     * subclass of a listed fragment needs its own entry.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>,Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return ((MapBuilder) MapBuilder.newMapBuilder(17)).put(WelcomeFragment.class, welcomeFragmentSubcomponentBuilderProvider).put(TermsFragment.class, termsFragmentSubcomponentBuilderProvider).put(PrivacyFragment.class, privacyFragmentSubcomponentBuilderProvider).put(HomeFragment.class, homeFragmentSubcomponentBuilderProvider).put(ScanOptionsFragment.class, scanOptionsFragmentSubcomponentBuilderProvider).put(ScanWatchFragment.class, scanWatchFragmentSubcomponentBuilderProvider).put(ScanTagFragment.class, scanTagFragmentSubcomponentBuilderProvider).put(ScanResultsFragment.class, scanResultsFragmentSubcomponentBuilderProvider).put(ManualRecognitionFragment.class, manualRecognitionFragmentSubcomponentBuilderProvider).put(WatchDetailsFragment.class, watchDetailsFragmentSubcomponentBuilderProvider).put(WarrantyFormFragment.class, warrantyFormFragmentSubcomponentBuilderProvider).put(ReceiptViewerFragment.class, receiptViewerFragmentSubcomponentBuilderProvider).put(AssetDownloadDialogFragment.class, assetDownloadDialogFragmentSubcomponentBuilderProvider).put(ProfileFragment.class, profileFragmentSubcomponentBuilderProvider).put(AuthFragment.class, authFragmentSubcomponentBuilderProvider).put(ScanWatchTutorialFragment.class, scanWatchTutorialFragmentSubcomponentBuilderProvider).put(ScanTagTutorialFragment.class, scanTagTutorialFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Passed to MainActivity as its support fragment injector; fragments nested in HomeFragment
     * use HomeFragment's child injector instead.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.welcomeFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindWelcomeFragment$app_productionRelease$WelcomeFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindWelcomeFragment$app_productionRelease$WelcomeFragmentSubcomponent.Builder get() {
          return new WelcomeFragmentSubcomponentBuilder();
        }
      };
      this.termsFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindTermsFragment$app_productionRelease$TermsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindTermsFragment$app_productionRelease$TermsFragmentSubcomponent.Builder get() {
          return new TermsFragmentSubcomponentBuilder();
        }
      };
      this.privacyFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindPrivacyFragment$app_productionRelease$PrivacyFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindPrivacyFragment$app_productionRelease$PrivacyFragmentSubcomponent.Builder get() {
          return new PrivacyFragmentSubcomponentBuilder();
        }
      };
      this.homeFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindHomeFragment$app_productionRelease$HomeFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindHomeFragment$app_productionRelease$HomeFragmentSubcomponent.Builder get() {
          return new HomeFragmentSubcomponentBuilder();
        }
      };
      this.scanOptionsFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindScanOptionsFragment$app_productionRelease$ScanOptionsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindScanOptionsFragment$app_productionRelease$ScanOptionsFragmentSubcomponent.Builder get() {
          return new ScanOptionsFragmentSubcomponentBuilder();
        }
      };
      this.scanWatchFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindScanWatchFragment$app_productionRelease$ScanWatchFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindScanWatchFragment$app_productionRelease$ScanWatchFragmentSubcomponent.Builder get() {
          return new ScanWatchFragmentSubcomponentBuilder();
        }
      };
      this.scanTagFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindScanTagFragment$app_productionRelease$ScanTagFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindScanTagFragment$app_productionRelease$ScanTagFragmentSubcomponent.Builder get() {
          return new ScanTagFragmentSubcomponentBuilder();
        }
      };
      this.scanResultsFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindScanResultsFragment$app_productionRelease$ScanResultsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindScanResultsFragment$app_productionRelease$ScanResultsFragmentSubcomponent.Builder get() {
          return new ScanResultsFragmentSubcomponentBuilder();
        }
      };
      this.manualRecognitionFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindManualRecognitionFragment$app_productionRelease$ManualRecognitionFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindManualRecognitionFragment$app_productionRelease$ManualRecognitionFragmentSubcomponent.Builder get() {
          return new ManualRecognitionFragmentSubcomponentBuilder();
        }
      };
      this.watchDetailsFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindWatchDetailsFragment$app_productionRelease$WatchDetailsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindWatchDetailsFragment$app_productionRelease$WatchDetailsFragmentSubcomponent.Builder get() {
          return new WatchDetailsFragmentSubcomponentBuilder();
        }
      };
      this.warrantyFormFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindWarrantyFormFragment$app_productionRelease$WarrantyFormFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindWarrantyFormFragment$app_productionRelease$WarrantyFormFragmentSubcomponent.Builder get() {
          return new WarrantyFormFragmentSubcomponentBuilder();
        }
      };
      this.receiptViewerFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindReceiptViewerFragment$app_productionRelease$ReceiptViewerFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindReceiptViewerFragment$app_productionRelease$ReceiptViewerFragmentSubcomponent.Builder get() {
          return new ReceiptViewerFragmentSubcomponentBuilder();
        }
      };
      this.assetDownloadDialogFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindAssetDownloadragment$app_productionRelease$AssetDownloadDialogFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindAssetDownloadragment$app_productionRelease$AssetDownloadDialogFragmentSubcomponent.Builder get() {
          return new AssetDownloadDialogFragmentSubcomponentBuilder();
        }
      };
      this.profileFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindProfleFragment$app_productionRelease$ProfileFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindProfleFragment$app_productionRelease$ProfileFragmentSubcomponent.Builder get() {
          return new ProfileFragmentSubcomponentBuilder();
        }
      };
      this.authFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent.Builder get() {
          return new AuthFragmentSubcomponentBuilder();
        }
      };
      this.scanWatchTutorialFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindScanWatchTutorialFragment$app_productionRelease$ScanWatchTutorialFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindScanWatchTutorialFragment$app_productionRelease$ScanWatchTutorialFragmentSubcomponent.Builder get() {
          return new ScanWatchTutorialFragmentSubcomponentBuilder();
        }
      };
      this.scanTagTutorialFragmentSubcomponentBuilderProvider = new Provider<FragmentBindModule_BindScanTagTutorialFragment$app_productionRelease$ScanTagTutorialFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBindModule_BindScanTagTutorialFragment$app_productionRelease$ScanTagTutorialFragmentSubcomponent.Builder get() {
          return new ScanTagTutorialFragmentSubcomponentBuilder();
        }
      };
      // The builder's seed, checked non-null in build, becomes a provider that the Navigator
      // factory can capture.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // One Navigator per MainActivity subcomponent, built around that activity's seed. Every
      // fragment subcomponent below reads navigatorProvider, so all fragments of one activity
      // share one Navigator. It must stay after the seed's assignment because the factory keeps
      // seedInstanceProvider.
      this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create(provideSharedPreferences$app_productionReleaseProvider, provideRxSharedPreferences$app_productionReleaseProvider, seedInstanceProvider, watchRepositoryProvider, userRepositoryProvider, provideWatchAssetManager$app_productionReleaseProvider));
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * MainActivity gets its fragment injectors, the shared AuthRepository and AuthService, a new
     * WatchRepository from getWatchRepository, and this subcomponent's Navigator, the same one its
     * fragments receive.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
      MainActivity_MembersInjector.injectAuthService(instance, provideAuthService$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectWatchRepository(instance, getWatchRepository());
      MainActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Subcomponent made per injected ScanTagTutorialFragment; its presenter is cached only here,
     * so each fragment instance gets its own.
     */
    private final class ScanTagTutorialFragmentSubcomponentImpl implements FragmentBindModule_BindScanTagTutorialFragment$app_productionRelease$ScanTagTutorialFragmentSubcomponent {
      private Provider<ScanTagTutorialPresenter> scanTagTutorialPresenterProvider;

      private ScanTagTutorialFragmentSubcomponentImpl(ScanTagTutorialFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ScanTagTutorialFragmentSubcomponentBuilder builder) {
        // Presenter factory with no inputs, wrapped so repeated get() inside this subcomponent
        // returns one presenter.
        this.scanTagTutorialPresenterProvider = DoubleCheck.provider(ScanTagTutorialPresenter_Factory.create());
      }

      @Override
      public void inject(ScanTagTutorialFragment fragment) {
        injectScanTagTutorialFragment(fragment);
      }

      /**
       * Navigator is the activity's shared one; rx preferences are component-wide.
       */
      private ScanTagTutorialFragment injectScanTagTutorialFragment(ScanTagTutorialFragment instance) {
        ScanTagTutorialFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        ScanTagTutorialFragment_MembersInjector.injectPresenter(instance, scanTagTutorialPresenterProvider.get());
        ScanTagTutorialFragment_MembersInjector.injectRxPreferences(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the tag tutorial subcomponent; the seed must be set before build.
     */
    private final class ScanTagTutorialFragmentSubcomponentBuilder extends FragmentBindModule_BindScanTagTutorialFragment$app_productionRelease$ScanTagTutorialFragmentSubcomponent.Builder {
      private ScanTagTutorialFragment seedInstance;

      @Override
      public FragmentBindModule_BindScanTagTutorialFragment$app_productionRelease$ScanTagTutorialFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ScanTagTutorialFragment.class.getCanonicalName() + " must be set");
        }
        return new ScanTagTutorialFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ScanTagTutorialFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ScanWatchTutorialFragment's subcomponent uses the ScanTagTutorialPresenter type as its
     * presenter, with its own cached instance separate from the tag tutorial's.
     */
    private final class ScanWatchTutorialFragmentSubcomponentImpl implements FragmentBindModule_BindScanWatchTutorialFragment$app_productionRelease$ScanWatchTutorialFragmentSubcomponent {
      private Provider<ScanTagTutorialPresenter> scanTagTutorialPresenterProvider;

      private ScanWatchTutorialFragmentSubcomponentImpl(ScanWatchTutorialFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ScanWatchTutorialFragmentSubcomponentBuilder builder) {
        this.scanTagTutorialPresenterProvider = DoubleCheck.provider(ScanTagTutorialPresenter_Factory.create());
      }

      @Override
      public void inject(ScanWatchTutorialFragment fragment) {
        injectScanWatchTutorialFragment(fragment);
      }

      /**
       * Same three members as the tag tutorial: Navigator, presenter and rx preferences.
       */
      private ScanWatchTutorialFragment injectScanWatchTutorialFragment(ScanWatchTutorialFragment instance) {
        ScanWatchTutorialFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        ScanWatchTutorialFragment_MembersInjector.injectPresenter(instance, scanTagTutorialPresenterProvider.get());
        ScanWatchTutorialFragment_MembersInjector.injectRxPreferences(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the watch tutorial subcomponent; the seed must be set before build.
     */
    private final class ScanWatchTutorialFragmentSubcomponentBuilder extends FragmentBindModule_BindScanWatchTutorialFragment$app_productionRelease$ScanWatchTutorialFragmentSubcomponent.Builder {
      private ScanWatchTutorialFragment seedInstance;

      @Override
      public FragmentBindModule_BindScanWatchTutorialFragment$app_productionRelease$ScanWatchTutorialFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ScanWatchTutorialFragment.class.getCanonicalName() + " must be set");
        }
        return new ScanWatchTutorialFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ScanWatchTutorialFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MainActivity's copy of the AuthFragment binding. It injects the same five members as
     * AuthActivity's copy, and the two must be kept in step.
     */
    private final class AuthFragmentSubcomponentImpl implements FragmentBindModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent {
      /**
       * No setup needed; the fragment's members all come from outer providers or
       * getUserRepository.
       */
      private AuthFragmentSubcomponentImpl(AuthFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AuthFragment fragment) {
        injectAuthFragment(fragment);
      }

      /**
       * The Navigator is not among these members even though this binding lives under
       * MainActivity.
       */
      private AuthFragment injectAuthFragment(AuthFragment instance) {
        AuthFragment_MembersInjector.injectPreferences(instance, provideSharedPreferences$app_productionReleaseProvider.get());
        AuthFragment_MembersInjector.injectAuthService(instance, provideAuthService$app_productionReleaseProvider.get());
        AuthFragment_MembersInjector.injectUserService(instance, provideUserService$app_productionReleaseProvider.get());
        AuthFragment_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
        AuthFragment_MembersInjector.injectUserRepository(instance, getUserRepository());
        return instance;
      }
    }

    /**
     * Builder for MainActivity's AuthFragment binding; the seed must be set before build.
     */
    private final class AuthFragmentSubcomponentBuilder extends FragmentBindModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent.Builder {
      private AuthFragment seedInstance;

      @Override
      public FragmentBindModule_BindAuthFragment$app_productionRelease$AuthFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AuthFragment.class.getCanonicalName() + " must be set");
        }
        return new AuthFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AuthFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ProfileFragment subcomponent; the presenter and the fragment both end up holding the single
     * application-wide UserDao.
     */
    private final class ProfileFragmentSubcomponentImpl implements FragmentBindModule_BindProfleFragment$app_productionRelease$ProfileFragmentSubcomponent {
      private Provider<ProfilePresenter> profilePresenterProvider;

      private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProfileFragmentSubcomponentBuilder builder) {
        // The presenter reads the shared UserDao, user service, profile state mapper and Klaviyo
        // repository, and is cached per fragment subcomponent.
        this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenter_Factory.create(provideUserDao$app_productionReleaseProvider, provideUserService$app_productionReleaseProvider, profileStateMapperProvider, klaviyoRepositoryProvider));
      }

      @Override
      public void inject(ProfileFragment fragment) {
        injectProfileFragment(fragment);
      }

      /**
       * Navigator, presenter and UserDao are set one field each, so order has no effect.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        ProfileFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        ProfileFragment_MembersInjector.injectPresenter(instance, profilePresenterProvider.get());
        ProfileFragment_MembersInjector.injectUserDao(instance, provideUserDao$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the profile subcomponent; the seed must be set before build.
     */
    private final class ProfileFragmentSubcomponentBuilder extends FragmentBindModule_BindProfleFragment$app_productionRelease$ProfileFragmentSubcomponent.Builder {
      private ProfileFragment seedInstance;

      @Override
      public FragmentBindModule_BindProfleFragment$app_productionRelease$ProfileFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfileFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Nothing is cached here: getAssetDownloadPresenter builds a new presenter over the shared
     * WatchAssetManager.
     */
    private final class AssetDownloadDialogFragmentSubcomponentImpl implements FragmentBindModule_BindAssetDownloadragment$app_productionRelease$AssetDownloadDialogFragmentSubcomponent {
      private AssetDownloadDialogFragmentSubcomponentImpl(AssetDownloadDialogFragmentSubcomponentBuilder builder) {
      }

      /**
       * Called once per injection, so the dialog gets a fresh presenter while download state stays
       * in the scoped WatchAssetManager.
       */
      private AssetDownloadPresenter getAssetDownloadPresenter() {
        return new AssetDownloadPresenter(provideWatchAssetManager$app_productionReleaseProvider.get());
      }

      @Override
      public void inject(AssetDownloadDialogFragment fragment) {
        injectAssetDownloadDialogFragment(fragment);
      }

      private AssetDownloadDialogFragment injectAssetDownloadDialogFragment(AssetDownloadDialogFragment instance) {
        AssetDownloadDialogFragment_MembersInjector.injectPresenter(instance, getAssetDownloadPresenter());
        return instance;
      }
    }

    /**
     * Builder for the asset download dialog subcomponent; the seed must be set before build.
     */
    private final class AssetDownloadDialogFragmentSubcomponentBuilder extends FragmentBindModule_BindAssetDownloadragment$app_productionRelease$AssetDownloadDialogFragmentSubcomponent.Builder {
      private AssetDownloadDialogFragment seedInstance;

      @Override
      public FragmentBindModule_BindAssetDownloadragment$app_productionRelease$AssetDownloadDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AssetDownloadDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new AssetDownloadDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AssetDownloadDialogFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ReceiptViewerFragment subcomponent whose presenter is cached per fragment.
     */
    private final class ReceiptViewerFragmentSubcomponentImpl implements FragmentBindModule_BindReceiptViewerFragment$app_productionRelease$ReceiptViewerFragmentSubcomponent {
      private Provider<ReceiptViewerPresenter> receiptViewerPresenterProvider;

      private ReceiptViewerFragmentSubcomponentImpl(ReceiptViewerFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ReceiptViewerFragmentSubcomponentBuilder builder) {
        // The presenter takes watchRepositoryProvider, which yields a new WatchRepository on each
        // get().
        this.receiptViewerPresenterProvider = DoubleCheck.provider(ReceiptViewerPresenter_Factory.create(watchRepositoryProvider));
      }

      @Override
      public void inject(ReceiptViewerFragment fragment) {
        injectReceiptViewerFragment(fragment);
      }

      /**
       * Presenter set before Navigator; both are single field sets, so their order has no effect.
       */
      private ReceiptViewerFragment injectReceiptViewerFragment(ReceiptViewerFragment instance) {
        ReceiptViewerFragment_MembersInjector.injectPresenter(instance, receiptViewerPresenterProvider.get());
        ReceiptViewerFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the receipt viewer subcomponent; the seed must be set before build.
     */
    private final class ReceiptViewerFragmentSubcomponentBuilder extends FragmentBindModule_BindReceiptViewerFragment$app_productionRelease$ReceiptViewerFragmentSubcomponent.Builder {
      private ReceiptViewerFragment seedInstance;

      @Override
      public FragmentBindModule_BindReceiptViewerFragment$app_productionRelease$ReceiptViewerFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ReceiptViewerFragment.class.getCanonicalName() + " must be set");
        }
        return new ReceiptViewerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ReceiptViewerFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Warranty form subcomponent with the widest presenter: nine inputs, and every one of them is
     * a scoped provider of the outer component.
     */
    private final class WarrantyFormFragmentSubcomponentImpl implements FragmentBindModule_BindWarrantyFormFragment$app_productionRelease$WarrantyFormFragmentSubcomponent {
      private Provider<WarrantyFormPresenter> warrantyFormPresenterProvider;

      private WarrantyFormFragmentSubcomponentImpl(WarrantyFormFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final WarrantyFormFragmentSubcomponentBuilder builder) {
        // Every provider named here is assigned in the outer initialize, which has finished before
        // any fragment subcomponent exists.
        this.warrantyFormPresenterProvider = DoubleCheck.provider(WarrantyFormPresenter_Factory.create(provideWatchDao$app_productionReleaseProvider, provideWarrantyService$app_productionReleaseProvider, provideUserWatchService$app_productionReleaseProvider, provideUserDao$app_productionReleaseProvider, provideUserService$app_productionReleaseProvider, warrantyMapperProvider, profileStateMapperProvider, warrantyFormStateMapperProvider, provideReceiptAssetManager$app_productionReleaseProvider));
      }

      @Override
      public void inject(WarrantyFormFragment fragment) {
        injectWarrantyFormFragment(fragment);
      }

      /**
       * The fragment shares the WatchAssetManager, UserDao and rx preferences with the rest of the
       * app, and the Navigator with its activity.
       */
      private WarrantyFormFragment injectWarrantyFormFragment(WarrantyFormFragment instance) {
        WarrantyFormFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        WarrantyFormFragment_MembersInjector.injectPresenter(instance, warrantyFormPresenterProvider.get());
        WarrantyFormFragment_MembersInjector.injectWatchAssetManager(instance, provideWatchAssetManager$app_productionReleaseProvider.get());
        WarrantyFormFragment_MembersInjector.injectUserDao(instance, provideUserDao$app_productionReleaseProvider.get());
        WarrantyFormFragment_MembersInjector.injectRxPrefs(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the warranty form subcomponent; the seed must be set before build.
     */
    private final class WarrantyFormFragmentSubcomponentBuilder extends FragmentBindModule_BindWarrantyFormFragment$app_productionRelease$WarrantyFormFragmentSubcomponent.Builder {
      private WarrantyFormFragment seedInstance;

      @Override
      public FragmentBindModule_BindWarrantyFormFragment$app_productionRelease$WarrantyFormFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(WarrantyFormFragment.class.getCanonicalName() + " must be set");
        }
        return new WarrantyFormFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(WarrantyFormFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Presenter and fragment both read navigatorProvider, so they hold the same per-activity
     * Navigator.
     */
    private final class WatchDetailsFragmentSubcomponentImpl implements FragmentBindModule_BindWatchDetailsFragment$app_productionRelease$WatchDetailsFragmentSubcomponent {
      private Provider<WatchDetailsPresenter> watchDetailsPresenterProvider;

      private WatchDetailsFragmentSubcomponentImpl(WatchDetailsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final WatchDetailsFragmentSubcomponentBuilder builder) {
        // Captures the activity's navigatorProvider, which is already set because MainActivity's
        // initialize has completed before any fragment builder is used.
        this.watchDetailsPresenterProvider = DoubleCheck.provider(WatchDetailsPresenter_Factory.create(watchRepositoryProvider, provideReceiptAssetManager$app_productionReleaseProvider, navigatorProvider));
      }

      @Override
      public void inject(WatchDetailsFragment fragment) {
        injectWatchDetailsFragment(fragment);
      }

      /**
       * Navigator and presenter set one field each.
       */
      private WatchDetailsFragment injectWatchDetailsFragment(WatchDetailsFragment instance) {
        WatchDetailsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        WatchDetailsFragment_MembersInjector.injectPresenter(instance, watchDetailsPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the watch details subcomponent; the seed must be set before build.
     */
    private final class WatchDetailsFragmentSubcomponentBuilder extends FragmentBindModule_BindWatchDetailsFragment$app_productionRelease$WatchDetailsFragmentSubcomponent.Builder {
      private WatchDetailsFragment seedInstance;

      @Override
      public FragmentBindModule_BindWatchDetailsFragment$app_productionRelease$WatchDetailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(WatchDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new WatchDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(WatchDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ManualRecognitionFragment subcomponent with a per-fragment presenter.
     */
    private final class ManualRecognitionFragmentSubcomponentImpl implements FragmentBindModule_BindManualRecognitionFragment$app_productionRelease$ManualRecognitionFragmentSubcomponent {
      private Provider<ManualRecognitionPresenter> manualRecognitionPresenterProvider;

      private ManualRecognitionFragmentSubcomponentImpl(ManualRecognitionFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ManualRecognitionFragmentSubcomponentBuilder builder) {
        // The presenter is built from the shared AuthRepository, watch model service and WatchDao.
        this.manualRecognitionPresenterProvider = DoubleCheck.provider(ManualRecognitionPresenter_Factory.create(authRepositoryProvider, provideWatchModelService$app_productionReleaseProvider, provideWatchDao$app_productionReleaseProvider));
      }

      @Override
      public void inject(ManualRecognitionFragment fragment) {
        injectManualRecognitionFragment(fragment);
      }

      private ManualRecognitionFragment injectManualRecognitionFragment(
          ManualRecognitionFragment instance) {
        ManualRecognitionFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        ManualRecognitionFragment_MembersInjector.injectPresenter(instance, manualRecognitionPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the manual recognition subcomponent; the seed must be set before build.
     */
    private final class ManualRecognitionFragmentSubcomponentBuilder extends FragmentBindModule_BindManualRecognitionFragment$app_productionRelease$ManualRecognitionFragmentSubcomponent.Builder {
      private ManualRecognitionFragment seedInstance;

      @Override
      public FragmentBindModule_BindManualRecognitionFragment$app_productionRelease$ManualRecognitionFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ManualRecognitionFragment.class.getCanonicalName() + " must be set");
        }
        return new ManualRecognitionFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ManualRecognitionFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ScanResultsFragment subcomponent with a per-fragment presenter.
     */
    private final class ScanResultsFragmentSubcomponentImpl implements FragmentBindModule_BindScanResultsFragment$app_productionRelease$ScanResultsFragmentSubcomponent {
      private Provider<ScanResultsPresenter> scanResultsPresenterProvider;

      private ScanResultsFragmentSubcomponentImpl(ScanResultsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ScanResultsFragmentSubcomponentBuilder builder) {
        // The presenter takes watchRepositoryProvider and a WatchModelMapper factory that builds a
        // new mapper per get().
        this.scanResultsPresenterProvider = DoubleCheck.provider(ScanResultsPresenter_Factory.create(provideWatchModelService$app_productionReleaseProvider, watchRepositoryProvider, WatchModelMapper_Factory.create()));
      }

      @Override
      public void inject(ScanResultsFragment fragment) {
        injectScanResultsFragment(fragment);
      }

      private ScanResultsFragment injectScanResultsFragment(ScanResultsFragment instance) {
        ScanResultsFragment_MembersInjector.injectPresenter(instance, scanResultsPresenterProvider.get());
        ScanResultsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the scan results subcomponent; the seed must be set before build.
     */
    private final class ScanResultsFragmentSubcomponentBuilder extends FragmentBindModule_BindScanResultsFragment$app_productionRelease$ScanResultsFragmentSubcomponent.Builder {
      private ScanResultsFragment seedInstance;

      @Override
      public FragmentBindModule_BindScanResultsFragment$app_productionRelease$ScanResultsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ScanResultsFragment.class.getCanonicalName() + " must be set");
        }
        return new ScanResultsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ScanResultsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for ScanTagFragment, whose base-class members are set through
     * ScanFragment_MembersInjector before its own presenter.
     */
    private final class ScanTagFragmentSubcomponentImpl implements FragmentBindModule_BindScanTagFragment$app_productionRelease$ScanTagFragmentSubcomponent {
      private Provider<ScanTagPresenter> scanTagPresenterProvider;

      /**
       * Unscoped mapper factory for the presenter, separate from the mapper that
       * getOcrResponseMapper makes for the fragment.
       */
      private OcrResponseMapper_Factory ocrResponseMapperProvider;

      private ScanTagFragmentSubcomponentImpl(ScanTagFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Calls the module method directly, through the kept persistenceModule, so each call builds a
       * new mapper around a new OCR watch model mapper.
       */
      private OcrResponseMapper getOcrResponseMapper() {
        return new OcrResponseMapper(PersistenceModule_ProvideOcrWatchModelMapper$app_productionReleaseFactory.proxyProvideOcrWatchModelMapper$app_productionRelease(persistenceModule));
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ScanTagFragmentSubcomponentBuilder builder) {
        // The mapper factory is assigned before the presenter factory that captures it.
        this.ocrResponseMapperProvider = OcrResponseMapper_Factory.create(provideOcrWatchModelMapper$app_productionReleaseProvider);
        // Captures navigatorProvider, so the presenter shares the fragment's Navigator.
        this.scanTagPresenterProvider = DoubleCheck.provider(ScanTagPresenter_Factory.create(provideContext$app_productionReleaseProvider, provideOcrService$app_productionReleaseProvider, ocrResponseMapperProvider, provideWatchDao$app_productionReleaseProvider, authRepositoryProvider, navigatorProvider));
      }

      @Override
      public void inject(ScanTagFragment fragment) {
        injectScanTagFragment(fragment);
      }

      /**
       * Base ScanFragment members first, then the ScanTagFragment presenter; the fragment and its
       * presenter each hold their own OcrResponseMapper.
       */
      private ScanTagFragment injectScanTagFragment(ScanTagFragment instance) {
        ScanFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        ScanFragment_MembersInjector.injectOcrService(instance, provideOcrService$app_productionReleaseProvider.get());
        ScanFragment_MembersInjector.injectImageService(instance, provideImageService$app_productionReleaseProvider.get());
        ScanFragment_MembersInjector.injectOcrResponseMapper(instance, getOcrResponseMapper());
        ScanFragment_MembersInjector.injectAuthService(instance, provideAuthService$app_productionReleaseProvider.get());
        ScanFragment_MembersInjector.injectWatchDao(instance, provideWatchDao$app_productionReleaseProvider.get());
        ScanTagFragment_MembersInjector.injectPresenter(instance, scanTagPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the tag scan subcomponent; the seed must be set before build.
     */
    private final class ScanTagFragmentSubcomponentBuilder extends FragmentBindModule_BindScanTagFragment$app_productionRelease$ScanTagFragmentSubcomponent.Builder {
      private ScanTagFragment seedInstance;

      @Override
      public FragmentBindModule_BindScanTagFragment$app_productionRelease$ScanTagFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ScanTagFragment.class.getCanonicalName() + " must be set");
        }
        return new ScanTagFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ScanTagFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same layout as the tag scan subcomponent, with ScanWatchPresenter and
     * ScanWatchFragment_MembersInjector in place of the tag types.
     */
    private final class ScanWatchFragmentSubcomponentImpl implements FragmentBindModule_BindScanWatchFragment$app_productionRelease$ScanWatchFragmentSubcomponent {
      private Provider<ScanWatchPresenter> scanWatchPresenterProvider;

      private OcrResponseMapper_Factory ocrResponseMapperProvider;

      private ScanWatchFragmentSubcomponentImpl(ScanWatchFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Direct module call through the stored persistenceModule; each call yields a new mapper,
       * distinct from the one the presenter receives.
       */
      private OcrResponseMapper getOcrResponseMapper() {
        return new OcrResponseMapper(PersistenceModule_ProvideOcrWatchModelMapper$app_productionReleaseFactory.proxyProvideOcrWatchModelMapper$app_productionRelease(persistenceModule));
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ScanWatchFragmentSubcomponentBuilder builder) {
        this.ocrResponseMapperProvider = OcrResponseMapper_Factory.create(provideOcrWatchModelMapper$app_productionReleaseProvider);
        // The six inputs mirror the tag presenter's; navigatorProvider ties it to the activity's
        // Navigator.
        this.scanWatchPresenterProvider = DoubleCheck.provider(ScanWatchPresenter_Factory.create(provideContext$app_productionReleaseProvider, provideOcrService$app_productionReleaseProvider, ocrResponseMapperProvider, provideWatchDao$app_productionReleaseProvider, authRepositoryProvider, navigatorProvider));
      }

      @Override
      public void inject(ScanWatchFragment fragment) {
        injectScanWatchFragment(fragment);
      }

      /**
       * Base ScanFragment members first, then the ScanWatchFragment presenter, as in the tag
       * subcomponent.
       */
      private ScanWatchFragment injectScanWatchFragment(ScanWatchFragment instance) {
        ScanFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        ScanFragment_MembersInjector.injectOcrService(instance, provideOcrService$app_productionReleaseProvider.get());
        ScanFragment_MembersInjector.injectImageService(instance, provideImageService$app_productionReleaseProvider.get());
        ScanFragment_MembersInjector.injectOcrResponseMapper(instance, getOcrResponseMapper());
        ScanFragment_MembersInjector.injectAuthService(instance, provideAuthService$app_productionReleaseProvider.get());
        ScanFragment_MembersInjector.injectWatchDao(instance, provideWatchDao$app_productionReleaseProvider.get());
        ScanWatchFragment_MembersInjector.injectPresenter(instance, scanWatchPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the watch scan subcomponent; the seed must be set before build.
     */
    private final class ScanWatchFragmentSubcomponentBuilder extends FragmentBindModule_BindScanWatchFragment$app_productionRelease$ScanWatchFragmentSubcomponent.Builder {
      private ScanWatchFragment seedInstance;

      @Override
      public FragmentBindModule_BindScanWatchFragment$app_productionRelease$ScanWatchFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ScanWatchFragment.class.getCanonicalName() + " must be set");
        }
        return new ScanWatchFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ScanWatchFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Only a Navigator is injected, so there is no initialize and no cached state.
     */
    private final class ScanOptionsFragmentSubcomponentImpl implements FragmentBindModule_BindScanOptionsFragment$app_productionRelease$ScanOptionsFragmentSubcomponent {
      private ScanOptionsFragmentSubcomponentImpl(ScanOptionsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ScanOptionsFragment fragment) {
        injectScanOptionsFragment(fragment);
      }

      private ScanOptionsFragment injectScanOptionsFragment(ScanOptionsFragment instance) {
        ScanOptionsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the scan options subcomponent; the seed must be set before build.
     */
    private final class ScanOptionsFragmentSubcomponentBuilder extends FragmentBindModule_BindScanOptionsFragment$app_productionRelease$ScanOptionsFragmentSubcomponent.Builder {
      private ScanOptionsFragment seedInstance;

      @Override
      public FragmentBindModule_BindScanOptionsFragment$app_productionRelease$ScanOptionsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ScanOptionsFragment.class.getCanonicalName() + " must be set");
        }
        return new ScanOptionsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ScanOptionsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * HomeFragment subcomponent. It owns a child fragment injector and one WatchesPresenter shared
     * by every WatchesFragment injected under this HomeFragment.
     */
    private final class HomeFragmentSubcomponentImpl implements FragmentBindModule_BindHomeFragment$app_productionRelease$HomeFragmentSubcomponent {
      private Provider<HomeModule_BindWatchesFragment$app_productionRelease$WatchesFragmentSubcomponent.Builder> watchesFragmentSubcomponentBuilderProvider;

      private Provider<HomeModule_BindWarrantiesFragment$app_productionRelease$WarrantiesFragmentSubcomponent.Builder> warrantiesFragmentSubcomponentBuilderProvider;

      /**
       * Scoped to this HomeFragment subcomponent; WatchesFragment subcomponents read it from here,
       * so they share the presenter while this subcomponent lives.
       */
      private Provider<WatchesPresenter> watchesPresenterProvider;

      private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private Map<Class<? extends androidx.fragment.app.Fragment>,Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
        // 19 entries: the 17 MainActivity bindings plus WatchesFragment and WarrantiesFragment.
        // This map backs HomeFragment's child injector, so fragments hosted inside
        // HomeFragment are looked up here rather than in the activity map. The 17 activity entries
        // are repeated so any of those classes can still be injected when nested under
        // HomeFragment. A class added to the activity map but not here cannot be injected as a
        // HomeFragment child.
        return ((MapBuilder) MapBuilder.newMapBuilder(19)).put(WelcomeFragment.class, MainActivitySubcomponentImpl.this.welcomeFragmentSubcomponentBuilderProvider).put(TermsFragment.class, MainActivitySubcomponentImpl.this.termsFragmentSubcomponentBuilderProvider).put(PrivacyFragment.class, MainActivitySubcomponentImpl.this.privacyFragmentSubcomponentBuilderProvider).put(HomeFragment.class, MainActivitySubcomponentImpl.this.homeFragmentSubcomponentBuilderProvider).put(ScanOptionsFragment.class, MainActivitySubcomponentImpl.this.scanOptionsFragmentSubcomponentBuilderProvider).put(ScanWatchFragment.class, MainActivitySubcomponentImpl.this.scanWatchFragmentSubcomponentBuilderProvider).put(ScanTagFragment.class, MainActivitySubcomponentImpl.this.scanTagFragmentSubcomponentBuilderProvider).put(ScanResultsFragment.class, MainActivitySubcomponentImpl.this.scanResultsFragmentSubcomponentBuilderProvider).put(ManualRecognitionFragment.class, MainActivitySubcomponentImpl.this.manualRecognitionFragmentSubcomponentBuilderProvider).put(WatchDetailsFragment.class, MainActivitySubcomponentImpl.this.watchDetailsFragmentSubcomponentBuilderProvider).put(WarrantyFormFragment.class, MainActivitySubcomponentImpl.this.warrantyFormFragmentSubcomponentBuilderProvider).put(ReceiptViewerFragment.class, MainActivitySubcomponentImpl.this.receiptViewerFragmentSubcomponentBuilderProvider).put(AssetDownloadDialogFragment.class, MainActivitySubcomponentImpl.this.assetDownloadDialogFragmentSubcomponentBuilderProvider).put(ProfileFragment.class, MainActivitySubcomponentImpl.this.profileFragmentSubcomponentBuilderProvider).put(AuthFragment.class, MainActivitySubcomponentImpl.this.authFragmentSubcomponentBuilderProvider).put(ScanWatchTutorialFragment.class, MainActivitySubcomponentImpl.this.scanWatchTutorialFragmentSubcomponentBuilderProvider).put(ScanTagTutorialFragment.class, MainActivitySubcomponentImpl.this.scanTagTutorialFragmentSubcomponentBuilderProvider).put(WatchesFragment.class, watchesFragmentSubcomponentBuilderProvider).put(WarrantiesFragment.class, warrantiesFragmentSubcomponentBuilderProvider).build();
      }

      /**
       * Built during HomeFragment injection and handed to it as its childFragmentInjector.
       */
      private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
      }

      /**
       * New HomePresenter per call, over the shared AuthRepository and AuthService; it is not
       * cached.
       */
      private HomePresenter getHomePresenter() {
        return new HomePresenter(authRepositoryProvider.get(), provideAuthService$app_productionReleaseProvider.get());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HomeFragmentSubcomponentBuilder builder) {
        this.watchesFragmentSubcomponentBuilderProvider = new Provider<HomeModule_BindWatchesFragment$app_productionRelease$WatchesFragmentSubcomponent.Builder>() {
          @Override
          public HomeModule_BindWatchesFragment$app_productionRelease$WatchesFragmentSubcomponent.Builder get() {
            return new WatchesFragmentSubcomponentBuilder();
          }
        };
        this.warrantiesFragmentSubcomponentBuilderProvider = new Provider<HomeModule_BindWarrantiesFragment$app_productionRelease$WarrantiesFragmentSubcomponent.Builder>() {
          @Override
          public HomeModule_BindWarrantiesFragment$app_productionRelease$WarrantiesFragmentSubcomponent.Builder get() {
            return new WarrantiesFragmentSubcomponentBuilder();
          }
        };
        // WatchPageMapper_Factory.create() takes no inputs, so the watches presenter gets a new
        // page mapper when it is built.
        this.watchesPresenterProvider = DoubleCheck.provider(WatchesPresenter_Factory.create(authRepositoryProvider, watchRepositoryProvider, WatchPageMapper_Factory.create(), provideWatchAssetManager$app_productionReleaseProvider));
      }

      @Override
      public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
      }

      /**
       * Sets the child injector, the activity's Navigator and a new HomePresenter.
       */
      private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        HomeFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        HomeFragment_MembersInjector.injectPresenter(instance, getHomePresenter());
        return instance;
      }

      /**
       * Child subcomponent for WarrantiesFragment; its presenter is built new for each injection
       * around a new WatchRepository.
       */
      private final class WarrantiesFragmentSubcomponentImpl implements HomeModule_BindWarrantiesFragment$app_productionRelease$WarrantiesFragmentSubcomponent {
        private WarrantiesFragmentSubcomponentImpl(WarrantiesFragmentSubcomponentBuilder builder) {
        }

        private WarrantiesPresenter getWarrantiesPresenter() {
          return new WarrantiesPresenter(getWatchRepository());
        }

        @Override
        public void inject(WarrantiesFragment fragment) {
          injectWarrantiesFragment(fragment);
        }

        /**
         * Presenter, Navigator, AuthRepository and rx preferences; only the presenter is a new
         * object.
         */
        private WarrantiesFragment injectWarrantiesFragment(WarrantiesFragment instance) {
          WarrantiesFragment_MembersInjector.injectPresenter(instance, getWarrantiesPresenter());
          WarrantiesFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
          WarrantiesFragment_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
          WarrantiesFragment_MembersInjector.injectRxPrefs(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
          return instance;
        }
      }

      /**
       * Builder reached through HomeFragment's child injector; the seed must be set before build.
       */
      private final class WarrantiesFragmentSubcomponentBuilder extends HomeModule_BindWarrantiesFragment$app_productionRelease$WarrantiesFragmentSubcomponent.Builder {
        private WarrantiesFragment seedInstance;

        @Override
        public HomeModule_BindWarrantiesFragment$app_productionRelease$WarrantiesFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(WarrantiesFragment.class.getCanonicalName() + " must be set");
          }
          return new WarrantiesFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WarrantiesFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Child subcomponent for WatchesFragment with no state of its own; its presenter is
       * HomeFragment's scoped one.
       */
      private final class WatchesFragmentSubcomponentImpl implements HomeModule_BindWatchesFragment$app_productionRelease$WatchesFragmentSubcomponent {
        private WatchesFragmentSubcomponentImpl(WatchesFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(WatchesFragment fragment) {
          injectWatchesFragment(fragment);
        }

        /**
         * Six members: the shared AuthRepository, rx preferences, WatchAssetManager and Navigator,
         * HomeFragment's WatchesPresenter, and a WatchRepository built new here.
         */
        private WatchesFragment injectWatchesFragment(WatchesFragment instance) {
          WatchesFragment_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
          WatchesFragment_MembersInjector.injectRxpreferences(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
          WatchesFragment_MembersInjector.injectPresenter(instance, watchesPresenterProvider.get());
          WatchesFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
          WatchesFragment_MembersInjector.injectWatchAssetManager(instance, provideWatchAssetManager$app_productionReleaseProvider.get());
          WatchesFragment_MembersInjector.injectWatchRepository(instance, getWatchRepository());
          return instance;
        }
      }

      /**
       * Builder reached through HomeFragment's child injector; the seed must be set before build.
       */
      private final class WatchesFragmentSubcomponentBuilder extends HomeModule_BindWatchesFragment$app_productionRelease$WatchesFragmentSubcomponent.Builder {
        private WatchesFragment seedInstance;

        @Override
        public HomeModule_BindWatchesFragment$app_productionRelease$WatchesFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(WatchesFragment.class.getCanonicalName() + " must be set");
          }
          return new WatchesFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WatchesFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }
    }

    /**
     * Reached through MainActivity's map or through HomeFragment's own child map, and both point
     * at the activity's provider.
     */
    private final class HomeFragmentSubcomponentBuilder extends FragmentBindModule_BindHomeFragment$app_productionRelease$HomeFragmentSubcomponent.Builder {
      private HomeFragment seedInstance;

      @Override
      public FragmentBindModule_BindHomeFragment$app_productionRelease$HomeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
        }
        return new HomeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HomeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * PrivacyFragment gets the Navigator, content service and rx preferences; nothing is built per
     * injection.
     */
    private final class PrivacyFragmentSubcomponentImpl implements FragmentBindModule_BindPrivacyFragment$app_productionRelease$PrivacyFragmentSubcomponent {
      private PrivacyFragmentSubcomponentImpl(PrivacyFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PrivacyFragment fragment) {
        injectPrivacyFragment(fragment);
      }

      private PrivacyFragment injectPrivacyFragment(PrivacyFragment instance) {
        PrivacyFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        PrivacyFragment_MembersInjector.injectContentService(instance, contentService$app_productionReleaseProvider.get());
        PrivacyFragment_MembersInjector.injectRxPrefs(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the privacy subcomponent; the seed must be set before build.
     */
    private final class PrivacyFragmentSubcomponentBuilder extends FragmentBindModule_BindPrivacyFragment$app_productionRelease$PrivacyFragmentSubcomponent.Builder {
      private PrivacyFragment seedInstance;

      @Override
      public FragmentBindModule_BindPrivacyFragment$app_productionRelease$PrivacyFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PrivacyFragment.class.getCanonicalName() + " must be set");
        }
        return new PrivacyFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PrivacyFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TermsFragment gets only the Navigator and rx preferences.
     */
    private final class TermsFragmentSubcomponentImpl implements FragmentBindModule_BindTermsFragment$app_productionRelease$TermsFragmentSubcomponent {
      private TermsFragmentSubcomponentImpl(TermsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TermsFragment fragment) {
        injectTermsFragment(fragment);
      }

      private TermsFragment injectTermsFragment(TermsFragment instance) {
        TermsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        TermsFragment_MembersInjector.injectRxPrefs(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the terms subcomponent; the seed must be set before build.
     */
    private final class TermsFragmentSubcomponentBuilder extends FragmentBindModule_BindTermsFragment$app_productionRelease$TermsFragmentSubcomponent.Builder {
      private TermsFragment seedInstance;

      @Override
      public FragmentBindModule_BindTermsFragment$app_productionRelease$TermsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TermsFragment.class.getCanonicalName() + " must be set");
        }
        return new TermsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TermsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * WelcomeFragment receives both SharedPreferences and RxSharedPreferences, plus the content
     * service and Navigator.
     */
    private final class WelcomeFragmentSubcomponentImpl implements FragmentBindModule_BindWelcomeFragment$app_productionRelease$WelcomeFragmentSubcomponent {
      private WelcomeFragmentSubcomponentImpl(WelcomeFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(WelcomeFragment fragment) {
        injectWelcomeFragment(fragment);
      }

      private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
        WelcomeFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        WelcomeFragment_MembersInjector.injectPreferences(instance, provideSharedPreferences$app_productionReleaseProvider.get());
        WelcomeFragment_MembersInjector.injectContentService(instance, contentService$app_productionReleaseProvider.get());
        WelcomeFragment_MembersInjector.injectRxPrefs(instance, provideRxSharedPreferences$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the welcome subcomponent; the seed must be set before build.
     */
    private final class WelcomeFragmentSubcomponentBuilder extends FragmentBindModule_BindWelcomeFragment$app_productionRelease$WelcomeFragmentSubcomponent.Builder {
      private WelcomeFragment seedInstance;

      @Override
      public FragmentBindModule_BindWelcomeFragment$app_productionRelease$WelcomeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(WelcomeFragment.class.getCanonicalName() + " must be set");
        }
        return new WelcomeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(WelcomeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * Builder for the MainActivity subcomponent. Its seed becomes seedInstanceProvider, so a
   * missing seed is rejected here before any Navigator is built.
   */
  private final class MainActivitySubcomponentBuilder extends ActivityBindModule_BindMainActivity$app_productionRelease$MainActivitySubcomponent.Builder {
    /**
     * Read by MainActivitySubcomponentImpl.initialize, which wraps it for the Navigator.
     */
    private MainActivity seedInstance;

    @Override
    public ActivityBindModule_BindMainActivity$app_productionRelease$MainActivitySubcomponent build() {
      // A missing seed throws IllegalStateException naming MainActivity.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Collects the modules and the application seed. Its fields are private and no setter exists for
   * serializationModule or persistenceModule, so build always creates those two.
   */
  private static final class Builder extends ApplicationComponent.Builder {
    /**
     * Required: build throws if it is unset.
     */
    private ApplicationModule applicationModule;

    private OkHttpModule okHttpModule;

    private SerializationModule serializationModule;

    /**
     * Required in the same way as applicationModule.
     */
    private ApiModule apiModule;

    /**
     * No setter, so build always supplies a new PersistenceModule; initialize also keeps it for
     * the scan mappers.
     */
    private PersistenceModule persistenceModule;

    private CitizenApplication seedInstance;

    /**
     * Each module setter rejects null with NullPointerException and returns this for chaining.
     */
    @Override
    public Builder applicationModule(ApplicationModule module) {
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Optional: if it is left unset, build falls back to a new OkHttpModule.
     */
    @Override
    public Builder okHttpModule(OkHttpModule module) {
      this.okHttpModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder apiModule(ApiModule module) {
      this.apiModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Unlike the module setters this returns nothing, so it ends a call chain.
     */
    @Override
    public void seedInstance(CitizenApplication application) {
      this.seedInstance = Preconditions.checkNotNull(application);
    }

    /**
     * Checks run in field order. With no applicationModule, no apiModule and no seed, only the
     * applicationModule error is reported; once that is set, apiModule is next, then the seed.
     * Missing optional modules are created with their no-argument constructors.
     */
    @Override
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (serializationModule == null) {
        this.serializationModule = new SerializationModule();
      }
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(CitizenApplication.class.getCanonicalName() + " must be set");
      }
      // Every module and the seed are non-null by now, which initialize relies on when it reads
      // the builder's module fields.
      return new DaggerApplicationComponent(this);
    }
  }
}
