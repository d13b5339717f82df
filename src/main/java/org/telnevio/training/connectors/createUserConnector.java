/*
 * Creates a platform user from connector inputs and puts the new account into the applicant setup.
 * validateInputParameters runs first and fills the instance fields with the checked inputs, a
 * derived username and formatted names. executeBusinessLogic then reads those fields and creates
 * the user. It gives the user the aspirante role in group /aspirantes and adds them to the "User"
 * profile. It always publishes output "id", even when a step fails, because failures are logged
 * rather than rethrown. connect and disconnect do nothing.
 */
package org.telnevio.training.connectors;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.telnevio.engine.api.IdentityAPI;
import org.telnevio.engine.api.ProfileAPI;
import org.telnevio.engine.connector.AbstractConnector;
import org.telnevio.engine.connector.ConnectorException;
import org.telnevio.engine.connector.ConnectorValidationException;
import org.telnevio.engine.exception.CreationException;
import org.telnevio.engine.identity.ContactDataCreator;
import org.telnevio.engine.identity.Group;
import org.telnevio.engine.identity.Role;
import org.telnevio.engine.identity.User;
import org.telnevio.engine.identity.UserCreator;
import org.telnevio.engine.profile.Profile;
import org.telnevio.engine.profile.ProfileMemberCreator;
import org.telnevio.engine.search.SearchOptionsBuilder;
import org.telnevio.engine.search.SearchResult;

/**
 * Reads inputs and derives values in validateInputParameters, then acts on those fields in
 * executeBusinessLogic.
 */
public class createUserConnector extends AbstractConnector {

    private static final Logger LOGGER = Logger.getLogger(createUserConnector.class.getName());

    private String correo     = null;
    private String password   = null;
    private String primerNombre     = null;
    private String segundoNombre    = null;
    private String primerApellido   = null;
    private String segundoApellido  = null;
    private String username     = null;
    private String firstname    = null;
    private String lastname  = null;


    //Se ejecuta primero, todos los argumentos llegan aqui.
    @Override
    public void validateInputParameters() throws ConnectorValidationException {
    	// The mandatory values come back trimmed, so the username and names below are built from
    	// values with no outer spaces.
    	this.correo 	  = checkMandatoryStringInput("correo");
        this.password 	  = checkMandatoryStringInput("password");
        this.primerNombre 	 = checkMandatoryStringInput("primerNombre");
    	this.primerApellido  = checkMandatoryStringInput("primerApellido");
    	// Campo de entrada opcional.
    	this.segundoNombre   = (String) getInputParameter("segundoNombre");
    	this.segundoApellido = (String) getInputParameter("segundoApellido");
    	// Procedimiento para obtener el username
    	this.username = generateUsername(primerNombre, primerApellido);
    	// Formateo de primerNombre segundoNombre lastName
    	this.firstname = (segundoNombre == null || segundoNombre.trim().equals("")) 
    			? formatName(primerNombre) 
    			: formatName(primerNombre) + " " + formatName(segundoNombre);
    	this.lastname = (segundoApellido == null || segundoApellido.trim().equals("")) 
    			? formatName(primerApellido) 
    			: formatName(primerApellido) + " " + formatName(segundoApellido);
    }
    
    /**
     * Lower-cases the trimmed name and upper-cases its first character, so "  jUAN " becomes
     * "Juan".
     */
    public static String formatName(String name) {
    	// Pasa el String a minusculas y capitaliza solo su primera letra
    	try {
    		name = name.trim().toLowerCase();
    		String firstChar = String.valueOf(name.charAt(0));
    		return name.replaceFirst(firstChar, firstChar.toUpperCase());
    	} catch (Exception e) {
    		// Any failure, such as a null or empty name, is logged here and the method returns
    		// null instead of throwing.
    		LOGGER.log(Level.SEVERE, "No se pudo formatear el String \"{0}\" a formato nombre.", name);
    		return null;
    	}
    }
    	  
    /**
     * Joins the lower-cased names with a dot after turning inner spaces into underscores, so "Ana
     * Maria" and "Lopez" give "ana_maria.lopez".
     */
    protected String generateUsername(String firstname, String lastname) {
    	String first = firstname.trim().replace(" ", "_").toLowerCase();
    	String last = lastname.trim().replace(" ", "_").toLowerCase();
    	return first + "." + last;
    }
    
    protected String checkMandatoryStringInput(String inputName) throws ConnectorValidationException {
    	try {
    		String value = (String) getInputParameter(inputName);
    		if (value == null || value.trim().isEmpty()) {
    			throw new ConnectorValidationException(this,
    					new String[]{String.format("Mandatory parameter '%s' is missing.", inputName)});
    		}
    		// Null, empty and all-space values are rejected, so the trimmed value is never "".
    		return value.trim();
    	} catch (ClassCastException e) {
    		// A value of the wrong type is reported as a type error rather than as a missing
    		// parameter.
    		throw new ConnectorValidationException(this,
    				new String[]{String.format("'%s' parameter must be a String", inputName)});
    	}
    }
    
    // Si el validateInputParameters no lanza excepciones, inicia el connect.
    @Override
    public void connect() throws ConnectorException {

    }

    //Y al final ejecuta el executeBusinessLogic
    @Override
    protected void executeBusinessLogic() throws ConnectorException {
  	  	LOGGER.info("Ejecutando la logica de negocio del Conector create user.");
  	  	// -1 stays as the output when createUser throws.
  	  	long result = -1;
  		try {
  			result = createUser(username, password, correo, firstname, lastname);
  			// This runs only after createUser returns, so if it fails, result still holds the new
  			// user's id.
  			addUserAsAspirante(result);
  		} catch (CreationException e) {
  			LOGGER.severe("EXCEPTION: Fallo al intentar crear el usuarios.");
  			LOGGER.log(Level.SEVERE, "No se pudo crear el usuario: {0}", e.getMessage());
  		} catch (Exception e) {
  			LOGGER.severe("EXCEPTION: Fallo al ejecutar el createUserConnector. Es posible que sí se haya creado el usuario.");
  			LOGGER.severe(e.getMessage());
  		}
  		// This runs on every path, because both catch blocks only log.
  		setOutputParameter("id", result);  
    }

    @Override
    public void disconnect() throws ConnectorException {

    }
    
    protected long createUser(String username, String password, String mail, 
    		String firstname, String lastname) 
    				throws CreationException {
    	try {
    		IdentityAPI identityAPI = getAPIAccessor().getIdentityAPI();
    		UserCreator creator = new UserCreator(username, password);
            creator.setFirstName(firstname).setLastName(lastname);
            ContactDataCreator proContactDataCreator = new ContactDataCreator().setEmail(mail);
            creator.setProfessionalContactData(proContactDataCreator);
            // The user is created with the first and last names and a professional email taken
            // from the fields set during validation.
            User newUser = identityAPI.createUser(creator);  		
    		return newUser.getId();
        } catch (CreationException exception) {
    		// A CreationException goes up to executeBusinessLogic, which logs it as a creation
    		// failure.
    		throw exception;
        }  
    }
    
    protected void addUserAsAspirante(long userId) throws Exception {
    	IdentityAPI identityAPI = getAPIAccessor().getIdentityAPI();
    	try {
    		// Buscamos el ID del grupo /aspirantes
    		Group aspirantesGroup = getAPIAccessor().getIdentityAPI().getGroupByPath("/aspirantes");
    		long aspirantesGroupId = aspirantesGroup.getId();

        	// Buscamos el ID del rol "aspirante"
    		Role aspiranteRole= getAPIAccessor().getIdentityAPI().getRoleByName("aspirante");
    		long aspiranteRoleId = aspiranteRole.getId();

    		// Asignamos el rol aspirante en el grupo /aspirantes, para este nuevo userId.
            identityAPI.addUserMembership(userId, aspirantesGroupId, aspiranteRoleId);
    		
            // Agregamos al usuario como miembro del perfil User
        	ProfileAPI profileAPI = getAPIAccessor().getProfileAPI();
            // Asks for the first page of up to 10 profiles whose name is "User".
            SearchOptionsBuilder searchOptionsBuilder = new SearchOptionsBuilder(0, 10);
            searchOptionsBuilder.filter("name", "User");
            SearchResult<Profile> searchResultProfile = profileAPI.searchProfiles(searchOptionsBuilder.done());
            // The user is added only when exactly one profile matches. Zero or several matches
            // throw.
            if (searchResultProfile.getResult().size() == 1) {
            	Profile profile = searchResultProfile.getResult().get(0);
            	ProfileMemberCreator profileMemberCreator = new ProfileMemberCreator(profile.getId());
            	profileMemberCreator.setUserId(userId);
            	profileAPI.createProfileMember(profileMemberCreator);
            } else {
            	throw new Exception("Error al buscar el perfil User.");
            }
    	} catch (Exception e) {
    		// Every failure in this block, including the profile-count check, is rethrown as one
    		// generic Exception with the cause's message appended.
    		throw new Exception("Falló algo al intentar agregar la membresía del Usuario aspirante. " + e.getMessage());
    	}
    }
    
}
