package download

/**
 * Told when a chat attachment download (ChatFileRepository.downloadFile) has ended; the chat
 * screen uses it to let the same file be downloaded again.
 */
fun interface DownloadListener {
    fun onFinished()
}
