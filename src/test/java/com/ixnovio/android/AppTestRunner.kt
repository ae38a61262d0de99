package com.ixnovio.android

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, with the manifest's content providers installed before Application.onCreate as
 * Android does it (Firebase's init provider among them), and Retrofit on its Android platform, which
 * it picks by the VM's name as on a device (enqueued calls answer on the main thread).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
  override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
    val environment = (sandbox as AndroidSandbox).testEnvironment
    environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
    super.beforeTest(sandbox, method, bootstrappedMethod)
    val vmName = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
      Class.forName("retrofit2.Platform", true, sandbox.robolectricClassLoader)
    } finally {
      System.setProperty("java.vm.name", vmName)
    }
  }
}
