/*
 * Builds a VMAP 1.0 XML document as a string, listing linear ad breaks that each point to one VAST
 * 3 ad tag URL. The Builder opens the root element in its constructor. Each writeAdBreak call
 * appends one AdBreak containing an AdSource and an AdTagURI. build then closes the root, ends the
 * document and returns the text. The serializer and StringWriter are shared by every call, so
 * build must come after all writeAdBreak calls.
 */
package com.rallatix.player.sources

import java.io.StringWriter
import java.util.Locale
import org.xmlpull.v1.XmlPullParserFactory
import org.xmlpull.v1.XmlSerializer

internal object VMap {
    internal class Builder {
        private val xmlFactory = XmlPullParserFactory.newInstance().apply {
            isNamespaceAware = false
        }
        private val writer = StringWriter()
        private val ns = "http://www.iab.net/vmap-1.0"
        private val xmlDoc: XmlSerializer = xmlFactory.newSerializer().apply { setOutput(writer) }

        init {
            writeRootStartTag()
        }

        companion object {
            private const val TIME_OFFSET_FORMAT = "%02d:%02d:%02d.000"

            /**
             * Takes the offset in whole seconds and returns "start" for 0, otherwise
             * hours:minutes:seconds with a zero millisecond part; for example 3725 gives 1 hour,
             * 125 / 60 = 2 minutes and 5 seconds, so "01:02:05.000". Hours are not wrapped, so
             * 90000 gives "25:00:00.000".
             */
            fun convertToAdBreakTime(timeOffset: Long) = when (timeOffset) {
                0L -> "start" // Special string for pre-roll.
                else -> {
                    val hours = timeOffset / 3600
                    val minutes = (timeOffset % 3600) / 60
                    val seconds = timeOffset % 60
                    String.format(Locale.US, TIME_OFFSET_FORMAT, hours, minutes, seconds)
                }
            }
        }

        private fun writeRootStartTag() {
            // The prefix is bound before the root tag starts, so VMAP and its children are written
            // with the vmap prefix and the namespace is declared on the root.
            xmlDoc.setPrefix("vmap", ns)
            xmlDoc.startTag(ns, "VMAP")
            xmlDoc.attribute(null, "version", "1.0")
        }

        private fun writeRootCloseTag() {
            xmlDoc.endTag(ns, "VMAP")
            xmlDoc.endDocument()
        }

        fun writeAdBreak(timeOffset: Long, breakId: String, sourceId: String, adTagUrl: String) {
            xmlDoc.startTag(ns, "AdBreak")
            xmlDoc.attribute(null, "breakId", breakId)
            xmlDoc.attribute(null, "breakType", "linear")
            xmlDoc.attribute(null, "timeOffset", convertToAdBreakTime(timeOffset))
            writeAdSource(sourceId, adTagUrl)
            xmlDoc.endTag(ns, "AdBreak")
        }

        private fun writeAdSource(sourceId: String, adTagUrl: String) {
            xmlDoc.startTag(ns, "AdSource")
            xmlDoc.attribute(null, "id", sourceId)
            xmlDoc.attribute(null, "allowMultipleAds", "true")
            xmlDoc.attribute(null, "followRedirects", "true")
            writeAdTag(adTagUrl)
            xmlDoc.endTag(ns, "AdSource")
        }

        private fun writeAdTag(adTagUrl: String) {
            xmlDoc.startTag(ns, "AdTagURI")
            xmlDoc.attribute(null, "templateType", "vast3")
            // Written as a CDATA section so characters in the URL such as & or < need no entity
            // escaping.
            xmlDoc.cdsect(adTagUrl)
            xmlDoc.endTag(ns, "AdTagURI")
        }

        /** Builds the XML data as string and closes. */
        fun build(): String {
            writeRootCloseTag()
            val xmlData = writer.toString()
            writer.close()
            return xmlData
        }
    }
}
