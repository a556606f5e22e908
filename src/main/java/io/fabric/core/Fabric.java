/*
 * Creates a process-wide singleton that owns a set of Kit objects, wires up their dependencies and
 * starts their initialization. with() builds the instance once through Builder. Builder flattens
 * KitGroup members into a class-keyed map and fills in a default executor, handler, logger and
 * callback. init() registers lifecycle callbacks that weakly track the latest activity, then runs
 * initializeKits. initializeKits scans the app's code path on the executor, configures each kit
 * with a shared InitializationLatch and initializes the kits in sorted order. getKit and
 * getInstance throw until with() has run.
 */
package io.fabric.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.fabric.core.services.common.IdManager;
import io.fabric.core.services.concurrency.ExecutorProvider;
import io.fabric.core.services.concurrency.MissingKitException;
import io.fabric.core.services.concurrency.Requires;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class Fabric {

  /**
   * getLogger returns this whenever no instance exists, so logging works before with() is called.
   */
  static final Logger defaultLogger = new DefaultLogger();

  /**
   * Declared volatile so the unsynchronized read in with() sees a fully published reference
   * written by another thread.
   */
  static volatile Fabric instance;

  private final Context context;
  private final Handler handler;
  private final Map<Class<? extends Kit>, Kit> kits;
  private final IdManager idManager;

  /**
   * Held weakly, so remembering the current activity does not keep a finished activity in memory.
   */
  private WeakReference<Activity> activity;
  private ActivityLifecycleManager lifecycleManager;

  private final ExecutorService executorService;
  private final InitializationCallback<?> kitsCallback;

  final boolean debuggable;
  final Logger logger;
  final InitializationCallback<Fabric> initializationCallback;
  /**
   * InitializationLatch sets this to true once every kit has reported success.
   */
  AtomicBoolean initialized;

  Fabric(
      Context context,
      Map<Class<? extends Kit>, Kit> kits,
      ExecutorProvider executorService,
      Handler mainHandler,
      Logger logger,
      boolean debuggable,
      InitializationCallback<Fabric> callback,
      IdManager idManager,
      Activity activity
  ) {
    this.context = context;
    this.kits = kits;
    this.executorService = executorService;
    this.handler = mainHandler;
    this.logger = logger;
    this.debuggable = debuggable;
    this.initializationCallback = callback;
    this.initialized = new AtomicBoolean(false);
    // The latch counts down once per kit in the flattened map. Every configured kit must report
    // success before initializationCallback is told of success.
    this.kitsCallback = createInitializationLatch(kits.size());
    this.idManager = idManager;
    this.setActivity(activity);
  }


  public static <T extends Kit> T getKit(Class<T> kitClass) {
    // The lookup uses the exact class as key, so asking for a superclass or interface of a
    // registered kit returns null. The unchecked cast is sound because addKits pairs each class
    // key with an instance of that class.
    return (T) getInstance().kits.get(kitClass);
  }

  public static Fabric with(Context context, Kit... kits) {
    // Double-checked locking: the outer check keeps later calls cheap, and the inner one ensures
    // only one Builder runs. Kits passed on later calls are ignored, and the existing instance is
    // returned.
    if (instance == null) {
      synchronized (Fabric.class) {
        if (instance == null) {
          Builder builder = new Builder(context);
          builder.withKits(kits);
          setInstance(builder.build());
        }
      }
    }
    return instance;
  }

  private static void setInstance(Fabric instance) {
    // The static field is assigned before init() runs. So getInstance or getLogger calls reached
    // during kit initialization already see this instance.
    Fabric.instance = instance;
    instance.init();
  }

  /**
   * Each kit is keyed by its runtime class, so of two kits with the same class only the last one
   * stays. A KitGroup is stored itself, and its members are added recursively.
   */
  private static void addKits(Map<Class<? extends Kit>, Kit> map, Collection<? extends Kit> kits) {
    for (Iterator<? extends Kit> iterator = kits.iterator(); iterator.hasNext(); ) {
      Kit kit = iterator.next();
      map.put(kit.getClass(), kit);
      if (kit instanceof KitGroup) {
        addKits(map, ((KitGroup) kit).getKits());
      }
    }
  }

  private static Activity getActivityFromContext(Context context) {
    if (context instanceof Activity) {
      return (Activity) context;
    }
    return null;
  }

  public static Logger getLogger() {
    return instance == null ? defaultLogger : instance.logger;
  }

  private void init() {
    this.lifecycleManager = new ActivityLifecycleManager(context);
    // Lifecycle callbacks are registered before kits start, so activity changes during kit startup
    // still update the current activity.
    lifecycleManager.registerCallbacks(new FabricActivityCallbacks(this));

    initializeKits(context);
  }

  public static boolean isDebuggable() {
    return instance == null ? false : instance.debuggable;
  }

  static Fabric getInstance() {
    if (instance == null) {
      throw new IllegalStateException("Must Initialize Fabric before using singleton()");
    }
    return instance;
  }

  private static Map<Class<? extends Kit>, Kit> createKitMap(Collection<? extends Kit> kits) {
    Map<Class<? extends Kit>, Kit> ret = new HashMap<>(kits.size());
    addKits(ret, kits);
    return ret;
  }

  public ExecutorService getExecutorService() {
    return executorService;
  }

  /**
   * An interface requirement merges the dependencies of every kit that implements it, and quietly
   * matches nothing if no kit does. A class requirement needs an exact key in the map and throws
   * MissingKitException when that key is absent. A kit whose requires field is null gains nothing
   * here.
   */
  void resolveDependencies(final Map<Class<? extends Kit>, Kit> kits, Kit kit) {
    Requires requires = kit.requires;
    if (requires != null) {
      for (final Class<?> depClass : requires.value()) {
        if (depClass.isInterface()) {
          for (Kit dep : kits.values()) {
            if (depClass.isAssignableFrom(dep.getClass())) {
              kit.dependencies.addDependencies(dep.dependencies);
            }
          }
        } else {
          if (kits.get(depClass) == null) {
            throw new MissingKitException("Referenced Kit was null, does the kit exist?");
          }
          kit.dependencies.addDependencies(kits.get(depClass).dependencies);
        }
      }
    }
  }

  public Activity getCurrentActivity() {
    return activity != null ? activity.get() : null;
  }

  public String getVersion() {
    return "1.4.3.25";
  }

  public ActivityLifecycleManager getLifecycleManager() {
    return lifecycleManager;
  }

  public String getIdentifier() {
    return "io.fabric.sdk.android:fabric";
  }

  Future<Map<String, KitInfo>> scanApplicationFiles(Context context) {
    // The scan of the package code path is submitted to the executor and this method returns at
    // once. The Future is handed to KitInitializer rather than awaited here.
    ApplicationFileScanner apkFileLoader = new ApplicationFileScanner(context.getPackageCodePath());
    return getExecutorService().submit(apkFileLoader);
  }

  void initializeKits(Context context) {
    Future<Map<String, KitInfo>> appFileLoaderFuture = scanApplicationFiles(context);

    Collection<Kit> kits = getKits();
    Kit kitInitializer = new KitInitializer(appFileLoaderFuture, kits);

    List<Kit> sorted = new ArrayList<>(kits);
    // Sorting uses Kit's natural ordering, which fixes the order in which kits are configured and
    // initialized.
    Collections.sort(sorted);

    // The latch callback gets executed after all kits succeed
    // or any kit fails
    kitInitializer.configure(context, this, InitializationCallback.EMPTY, idManager);
    for (Kit initializeKit : sorted) {
      // Only the real kits get the latch callback, which matches the kit count the constructor
      // gave the latch.
      initializeKit.configure(context, this, kitsCallback, idManager);
    }

    // KitInitializer is started before the loop below, where each kit adds the initializer's
    // dependencies to its own.
    kitInitializer.initialize();

    //Build a verbose log message for the initialization process
    StringBuilder message = null;
    // The message is built only when DEBUG output would actually be logged, so the string work is
    // skipped otherwise.
    if (getLogger().isLoggable("Fabric", Log.DEBUG)) {
      message = new StringBuilder("Initializing ")
          .append(getIdentifier())
          .append(" [Version: ")
          .append(getVersion())
          .append("], with the following kits:\n");
    }

    for (Kit kit : sorted) {
      kit.dependencies.addDependencies(kitInitializer.dependencies);
      // Dependencies are resolved against the full flattened map, not the sorted copy, so a
      // requirement can name any registered kit.
      resolveDependencies(this.kits, kit);
      kit.initialize();

      if (message != null) {
        message.append(kit.getIdentifier())
            .append(" [Version: ").append(kit.getVersion()).append("]\n");
      }
    }

    if (message != null) {
      getLogger().d("Fabric", message.toString());
    }
  }

  InitializationCallback<?> createInitializationLatch(int kitCount) {
    return new InitializationLatch(this, kitCount);
  }

  public Fabric setActivity(Activity activity) {
    this.activity = new WeakReference<>(activity);
    return this;
  }

  public Collection<Kit> getKits() {
    return kits.values();
  }

  /**
   * Collects a Context and the kits. build() fills every unset service with a default, and kits
   * may be set only once.
   */
  public static class Builder {

    private final Context context;

    private Kit[] kits;
    private Logger logger;

    private boolean debuggable;

    //Services
    private Handler handler;
    private ExecutorProvider executorService;

    private InitializationCallback<Fabric> initializationCallback;

    private String appIdentifier;
    private String appVersion;

    public Builder(Context context) {
      // Checked here because build() later calls getPackageName and getApplicationContext on this
      // context.
      if (context == null) {
        throw new IllegalArgumentException("Context must not be null.");
      }
      this.context = context;
    }

    public Builder withKits(Kit... kits) {
      if (this.kits != null) {
        throw new IllegalStateException("Kits already set.");
      }
      this.kits = kits;
      return this;
    }

    public Fabric build() {
      // Defaults are an ExecutorProvider.create() executor, a main-looper Handler and a
      // DefaultLogger at DEBUG when debuggable, otherwise INFO. The package name becomes the
      // identifier, and an empty callback is used.
      if (executorService == null) {
        executorService = ExecutorProvider.create();
      }
      if (handler == null) {
        handler = new Handler(Looper.getMainLooper());
      }
      if (logger == null) {
        if (debuggable) {
          logger = new DefaultLogger(Log.DEBUG);
        } else {
          logger = new DefaultLogger();
        }
      }
      if (appIdentifier == null) {
        appIdentifier = context.getPackageName();
      }
      if (initializationCallback == null) {
        initializationCallback = InitializationCallback.EMPTY;
      }

      // With no kits the map is empty, so the latch is created with a count of zero.
      Map<Class<? extends Kit>, Kit> kitsMap = kits == null ? new HashMap<Class<? extends Kit>, Kit>() : createKitMap(Arrays.asList(kits));
      // Fabric stores the application context. The original context is used only to check whether
      // it is an Activity, which seeds the current activity.
      Context appContext = context.getApplicationContext();

      IdManager idManager = new IdManager(appContext, appIdentifier, appVersion, kitsMap.values());
      return new Fabric(appContext,
          kitsMap,
          executorService,
          handler,
          logger,
          debuggable,
          initializationCallback,
          idManager,
          getActivityFromContext(context));
    }
  }
}
