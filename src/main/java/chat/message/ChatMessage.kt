/*
 * Holds one chat message as a mutable record that Android components can pass to each other as a
 * Parcelable. syncFileIds and copyFrom derive fileIds from the attached files and set the delivery
 * status from the seen flag. writeToParcel and MessageCreator.createFromParcel share one field
 * order and one presence-flag scheme for nullable values, so a field that is added or moved must
 * change in both.
 */
package chat.message

import kotlinx.parcelize.parcelableCreator
import app.chat.ChatMessageDto

import android.os.Parcel
import android.os.Parcelable

import com.qualeto.android.data.db.entity.chat.DeclinedFile
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.db.entity.chat.Suggestion
import com.qualeto.android.data.db.entity.file.HiceFile

import java.util.Date


data class ChatMessage(
	var dbId: Long = 0L,
	override var messageId: Long? = null,
	override var createdAt: Date? = null,
	var fileIds: List<String>? = null,
	var dbFileIds: List<Long>? = null,
	var files: List<HiceFile>? = null,
	override var fromClient: Boolean? = null,
	var seen: Boolean? = null,
	override var suggestions: List<Suggestion>? = null,
	override var text: String? = null,

	override var updatedAt: Date? = null,
	var status: MessageStatus = MessageStatus.SENDING,
	var isMarkAsRead: Boolean = false,
	val declinedFiles: List<DeclinedFile>? = null,
	override var hasRating: Boolean = false,
	override var waitingMessage: String? = null,

	override var managerId: String? = null,
	override var managerName: String? = null,
	override var managerImage: String? = null
) : Parcelable, ChatMessageDto {

	/**
	 * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
	 * copy and toString. It is also not written to the parcel, so a message recreated from a
	 * parcel has it false.
	 */
	var isPending: Boolean = false

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
		 * machinery looks for the creator.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<ChatMessage> = MessageCreator()
	}

	/**
	 * Rebuilds fileIds from files, dropping null ids and duplicates: files with ids "a", null, "a"
	 * give ["a"]. A seen value of true gives VIEWED, while false or null gives SENT.
	 */
	fun syncFileIds() {
		fileIds = files?.mapNotNull { it.fileId }?.let { ArrayList(it.distinct()) }
		status = if (seen == true) MessageStatus.VIEWED else MessageStatus.SENT
	}

	/**
	 * Overwrites fields with those of other. dbId, dbFileIds, fromClient, declinedFiles,
	 * hasRating, waitingMessage, isMarkAsRead and isPending keep their current values.
	 */
	fun copyFrom(other: ChatMessage) {
		messageId = other.messageId
		createdAt = other.createdAt
		fileIds = other.files?.mapNotNull { it.fileId }?.let { ArrayList(it.distinct()) }
		// incoming files keep the local path and progress of the files already known
		files = other.files?.also { newFiles ->
			newFiles.forEach {
				// Files are matched by id. The matching HiceFile objects of other are changed in
				// place, because also hands back other's own list rather than a copy.
				val oldFile = files?.firstOrNull { oldFile -> oldFile.id == it.id }
				if (oldFile != null) {
					it.path = oldFile.path
					it.progress = oldFile.progress
				}
			}
		}
		seen = other.seen
		suggestions = other.suggestions
		text = other.text
		updatedAt = other.updatedAt
		managerId = other.managerId
		managerName = other.managerName
		managerImage = other.managerImage
		status = if (other.seen == true) MessageStatus.VIEWED else MessageStatus.SENT
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		return "Message(id=$dbId, messageId=$messageId, createdAt=$createdAt, fileIDs=$fileIds, dbFileIDs=$dbFileIds, " +
			"files=$files, fromClient=$fromClient, seen=$seen, suggestions=$suggestions, text=$text, " +
			"updatedAt=$updatedAt, status=$status, isMarkAsRead=$isMarkAsRead, declinedFiles=$declinedFiles, " +
			"hasRating=$hasRating, waitingMessage=$waitingMessage, managerId=$managerId, managerName=$managerName, " +
			"managerImage=$managerImage)"
	}

	/**
	 * Each nullable number, boolean or list is written as a flag, 1 when present and 0 when null,
	 * followed by the value. Lists add their size before the elements, so two dbFileIds write 1,
	 * 2, id, id.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(this.dbId)
		messageId?.let {
			parcel.writeInt(1)
			parcel.writeLong(it)
		} ?: parcel.writeInt(0)
		parcel.writeSerializable(this.createdAt)
		parcel.writeStringList(this.fileIds)
		dbFileIds?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { dbFileId ->
				parcel.writeLong(dbFileId)
			}
		} ?: parcel.writeInt(0)
		files?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { file -> file.writeToParcel(parcel, flags) }
		} ?: parcel.writeInt(0)
		fromClient?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		seen?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		suggestions?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { suggestion -> suggestion.writeToParcel(parcel, flags) }
		} ?: parcel.writeInt(0)
		parcel.writeString(text)
		parcel.writeSerializable(updatedAt)
		// The status travels as its enum name and is restored with valueOf, which throws on a name
		// MessageStatus does not define.
		parcel.writeString(status.name)
		parcel.writeInt(if (isMarkAsRead) 1 else 0)
		declinedFiles?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { declinedFile -> declinedFile.writeToParcel(parcel, flags) }
		} ?: parcel.writeInt(0)
		parcel.writeInt(if (hasRating) 1 else 0)
		parcel.writeString(waitingMessage)
		parcel.writeString(managerId)
		parcel.writeString(managerName)
		parcel.writeString(managerImage)
	}

	class MessageCreator : Parcelable.Creator<ChatMessage> {

		/**
		 * Reads fields in exactly the order writeToParcel wrote them: a flag of 0 yields null,
		 * otherwise the count or value that follows is read. A null parcel fails at the first read
		 * because of the assertion.
		 */
		override fun createFromParcel(parcel: Parcel?): ChatMessage {
			return ChatMessage(
				dbId = parcel!!.readLong(),
				messageId = if (parcel.readInt() == 0) null else parcel.readLong(),
				createdAt = parcel.readSerializable() as Date?,
				fileIds = parcel.createStringArrayList(),
				dbFileIds = if (parcel.readInt() == 0) null else mutableListOf<Long>().apply {
					repeat(parcel.readInt()) { this += parcel.readLong() }
				},
				files = if (parcel.readInt() == 0) null else mutableListOf<HiceFile>().apply {
					repeat(parcel.readInt()) { this += HiceFile.CREATOR.createFromParcel(parcel) }
				},
				fromClient = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				seen = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				suggestions = if (parcel.readInt() == 0) null else mutableListOf<Suggestion>().apply {
					repeat(parcel.readInt()) { this += parcelableCreator<Suggestion>().createFromParcel(parcel) }
				},
				text = parcel.readString(),
				updatedAt = parcel.readSerializable() as Date?,
				status = MessageStatus.valueOf(parcel.readString()!!),
				isMarkAsRead = parcel.readInt() != 0,
				declinedFiles = if (parcel.readInt() == 0) null else mutableListOf<DeclinedFile>().apply {
					repeat(parcel.readInt()) { this += parcelableCreator<DeclinedFile>().createFromParcel(parcel) }
				},
				hasRating = parcel.readInt() != 0,
				waitingMessage = parcel.readString(),
				managerId = parcel.readString(),
				managerName = parcel.readString(),
				managerImage = parcel.readString(),
			)
		}

		/**
		 * Returns an array of nulls of the requested size for the framework to fill.
		 */
		override fun newArray(size: Int): Array<ChatMessage?> {
			return arrayOfNulls(size)
		}
	}
}
