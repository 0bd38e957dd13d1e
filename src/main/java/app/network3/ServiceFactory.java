package app.network3;

import com.lormero.sdk.MobileSdk;
import com.lormero.sdk.MobileSdkService;

public interface ServiceFactory {

   /**
    * Builds the object for one capability, bound to the given service.
    */
   ContractsSyncCoroutine create(MobileSdk.Capability capability, MobileSdkService service);
}
