/*
 * A Callable that runs one of four jobs on target, chosen by kind: handing off a marked snapshot,
 * downloading a firmware file into the cache directory, calling a() on the target, or parsing a
 * JSON file under a lock on the target.
 */
package app.firmware

import C3.V_2

import N4.d_2
import N4.g_2

import androidx.appcompat.widget.k1_2

import com.zenrelin.firmwareUpdate.CheckFirmwareVersionFragment

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

class BackgroundTask(
    val kind: Int,
    val target: Any,
) : Callable<Any?> {

  @Throws(IOException::class)
  override fun call(): Any? = when (kind) {
    0 -> flushPendingData()
    1 -> downloadFirmware(target as CheckFirmwareVersionFragment)
    2 -> (target as p5.g_2).a()
    else -> {

      // Any other kind parses available() bytes of the opened file as JSON; bad JSON or a missing
      // file returns null.
      val store = target as q5.m_2
      synchronized(store) {
        try {
          store.a.openFileInput(store.b).use {
            val size = it.available()
            val buffer = ByteArray(size)
            it.read(buffer, 0, buffer.size)
            q5.e_2.a(JSONObject(String(buffer, Charsets.UTF_8)))
          }
        } catch (ignored: JSONException) {
          null
        } catch (ignored: FileNotFoundException) {
          null
        }
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun flushPendingData(): Any? {
    val instance = target as V_2
    (instance.k as AtomicReference<Any?>).set(null)
    // The mark is read and cleared under the instance lock, so one mark yields one snapshot; the
    // hand-off to g runs after the lock is released.
    val keys = synchronized(instance) {
      val marked = instance.e as AtomicMarkableReference<d_2>
      if (marked.isMarked) {
        val snapshot = marked.reference.a()
        marked.set(marked.reference, false)
        snapshot
      } else {
        null
      }
    }
    if (keys != null) {
      val owner = instance.n as k1_2
      (owner.c as g_2).g(owner.e as String, keys, instance.d)
    }
    return null
  }

  private fun downloadFirmware(task: CheckFirmwareVersionFragment): Any? {
    val context = task.context ?: return null
    val name = task.firmwareFilename ?: return null
    val cacheDir = context.cacheDir
    val file = File(cacheDir, name)
    // A filename such as ../x resolves outside cacheDir and returns null before any URL is opened.
    if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) return null
    val input: InputStream? = task.firmwareUrl?.openStream()
    input.use {
      file.outputStream().use { out ->
        val copied = input?.copyTo(out)
        out.close()
        input?.close()
        task.downloadedFile = file
        Zb.c_2.a.a("Downloaded $copied bytes to $file")
      }
    }

    // Unit marks a finished download; the early exits return null.
    return Unit
  }
}
