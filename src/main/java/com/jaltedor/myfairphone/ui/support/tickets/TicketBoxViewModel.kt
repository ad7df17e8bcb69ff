package com.jaltedor.myfairphone.ui.support.tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.jaltedor.myfairphone.data.model.Request
import com.jaltedor.myfairphone.zendesk.repository.ZendeskTicketRepository
import java.io.IOException
import retrofit2.HttpException

/**
 * JvmOverloads adds a no-argument constructor, which the default ViewModelProviders factory needs.
 */
class TicketBoxViewModel @JvmOverloads constructor(
    private val repository: ZendeskTicketRepository = ZendeskTicketRepository()
) : ViewModel() {

    /**
     * This is a getter, not a stored value. Each read builds a new liveData block that calls the
     * repository once it is observed. A failed fetch (offline, or an error from the server) emits
     * null.
     */
    val tickets: LiveData<List<Request>?> get() = liveData {
        emit(try { fetchTickets() } catch (e: IOException) { null } catch (e: HttpException) { null })
    }


    private suspend fun fetchTickets() =
        repository.fetchTickets()

}
